/*
 * Binds the web workspace layout to seven typed view references held alongside its
 * ConstraintLayout root. Callers either inflate, which creates the tree and then calls bind, or
 * call bind on a tree they already have. bind checks each id in turn and either builds the binding
 * or throws naming the first missing view. All references are final, so one instance refers to the
 * views of a single tree.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ActivityWebWorkspaceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Three MaterialButton fields. This class attaches no click listeners, so any behaviour comes
     * from whoever holds the binding.
     */
    @NonNull
    public final MaterialButton btnLogout;

    @NonNull
    public final MaterialButton btnOpenBrowser;

    @NonNull
    public final MaterialButton btnOpenChat;

    @NonNull
    public final MaterialCardView cardWorkspace;

    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final TextView txtWorkspaceDescription;

    @NonNull
    public final TextView txtWorkspaceTitle;

    /**
     * Reachable only from bind, which passes views already checked as non-null, in field order.
     */
    private ActivityWebWorkspaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnOpenBrowser,
            @NonNull MaterialButton btnOpenChat, @NonNull MaterialCardView cardWorkspace,
            @NonNull TextView txtHeader, @NonNull TextView txtWorkspaceDescription,
            @NonNull TextView txtWorkspaceTitle) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnOpenBrowser = btnOpenBrowser;
        this.btnOpenChat = btnOpenChat;
        this.cardWorkspace = cardWorkspace;
        this.txtHeader = txtHeader;
        this.txtWorkspaceDescription = txtWorkspaceDescription;
        this.txtWorkspaceTitle = txtWorkspaceTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): without a parent, the root's layout_
        // attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root,
        // which bind needs as its argument.
        View root = inflater.inflate(R.layout.activity_web_workspace, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebWorkspaceBinding bind(@NonNull View rootView) {
        // Every view is required; the id of the first missing one is reported.
        int id;
        // Each break leaves this block with id set to the view just sought, skipping the return.
        // If both btn_open_chat and txt_header are missing, only btn_open_chat is reported.
        missingId: {
            id = R.id.btn_logout;
            MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btn_open_browser;
            MaterialButton btnOpenBrowser = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenBrowser == null) {
                break missingId;
            }

            id = R.id.btn_open_chat;
            MaterialButton btnOpenChat = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenChat == null) {
                break missingId;
            }

            id = R.id.card_workspace;
            MaterialCardView cardWorkspace = ViewBindings.findChildViewById(rootView, id);
            if (cardWorkspace == null) {
                break missingId;
            }

            id = R.id.txt_header;
            TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.txt_workspace_description;
            TextView txtWorkspaceDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtWorkspaceDescription == null) {
                break missingId;
            }

            id = R.id.txt_workspace_title;
            TextView txtWorkspaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtWorkspaceTitle == null) {
                break missingId;
            }

            // The cast happens after the seven lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view message.
            return new ActivityWebWorkspaceBinding((ConstraintLayout) rootView, btnLogout,
                    btnOpenBrowser, btnOpenChat, cardWorkspace, txtHeader, txtWorkspaceDescription,
                    txtWorkspaceTitle);
        }
        // id still holds the failed lookup's id, so the message names that view, for example
        // com.melvevik.app:id/btn_logout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
