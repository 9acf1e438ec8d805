/*
 * Inflates the item_chat_group layout and binds seven descendant views under a MaterialCardView
 * root. The inflate overloads delegate to bind. bind searches the root's descendants for each id
 * in a fixed order and builds the binding only if all seven are present. Otherwise it throws with
 * the resource name of the first one missing.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemChatGroupBinding implements ViewBinding {
    /**
     * The root and cardGroupIcon are both MaterialCardViews but are distinct objects.
     * cardGroupIcon is found among the root's descendants, and the root itself is not matched by
     * that lookup.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardGroupIcon;

    @NonNull
    public final LinearLayout layoutGroupBadge;

    @NonNull
    public final TextView txtAnnouncementBadge;

    @NonNull
    public final TextView txtGroupAvatar;

    @NonNull
    public final TextView txtGroupDescription;

    @NonNull
    public final TextView txtGroupName;

    @NonNull
    public final TextView txtLastMessageSnippet;

    private ItemChatGroupBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardGroupIcon,
            @NonNull LinearLayout layoutGroupBadge, @NonNull TextView txtAnnouncementBadge,
            @NonNull TextView txtGroupAvatar, @NonNull TextView txtGroupDescription, @NonNull TextView txtGroupName,
            @NonNull TextView txtLastMessageSnippet) {
        this.rootView = rootView;
        this.cardGroupIcon = cardGroupIcon;
        this.layoutGroupBadge = layoutGroupBadge;
        this.txtAnnouncementBadge = txtAnnouncementBadge;
        this.txtGroupAvatar = txtGroupAvatar;
        this.txtGroupDescription = txtGroupDescription;
        this.txtGroupName = txtGroupName;
        this.txtLastMessageSnippet = txtLastMessageSnippet;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attachment is left to the
        // addView call below, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. A null result breaks out of this
        // block, and the shared error path then reports the id of the first missing view. The
        // remaining lookups are skipped.
        missingId: {
            id = R.id.cardGroupIcon;
            MaterialCardView cardGroupIcon = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGroupIcon == null) {
                break missingId;
            }

            id = R.id.layoutGroupBadge;
            LinearLayout layoutGroupBadge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutGroupBadge == null) {
                break missingId;
            }

            id = R.id.txtAnnouncementBadge;
            TextView txtAnnouncementBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAnnouncementBadge == null) {
                break missingId;
            }

            id = R.id.txtGroupAvatar;
            TextView txtGroupAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGroupAvatar == null) {
                break missingId;
            }

            id = R.id.txtGroupDescription;
            TextView txtGroupDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGroupDescription == null) {
                break missingId;
            }

            id = R.id.txtGroupName;
            TextView txtGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGroupName == null) {
                break missingId;
            }

            id = R.id.txtLastMessageSnippet;
            TextView txtLastMessageSnippet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLastMessageSnippet == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView only after all seven children are found. A root
            // of any other class throws ClassCastException here, not the missing-view error.
            return new ItemChatGroupBinding((MaterialCardView) rootView, cardGroupIcon, layoutGroupBadge,
                    txtAnnouncementBadge, txtGroupAvatar, txtGroupDescription, txtGroupName, txtLastMessageSnippet);
        }
        // getResourceName converts the stored integer id into a readable package:type/entry name
        // for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
