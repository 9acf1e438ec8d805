/*
 * Inflates the dialog_settings layout and binds four of its descendant views, two MaterialButtons
 * and two TextViews, into public final fields under a LinearLayout root. The inflate overloads
 * delegate to bind, which checks each id in turn and calls the private constructor only after all
 * four are found. When a view is absent, bind throws with that view's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.melvevik.app.R;

public final class DialogSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnClearCache;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final TextView txtCacheSize;

    @NonNull
    public final TextView txtCacheTitle;

    private DialogSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClearCache,
            @NonNull MaterialButton btnClose, @NonNull TextView txtCacheSize, @NonNull TextView txtCacheTitle) {
        this.rootView = rootView;
        this.btnClearCache = btnClearCache;
        this.btnClose = btnClose;
        this.txtCacheSize = txtCacheSize;
        this.txtCacheTitle = txtCacheTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. The parent only supplies layout params, and
        // attachment happens through addView, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnClearCache, btnClose, txtCacheSize, txtCacheTitle. The first
        // one that returns null ends the block, and id still holds its value for the error
        // message.
        missingId: {
            id = R.id.btnClearCache;
            MaterialButton btnClearCache = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClearCache == null) {
                break missingId;
            }

            id = R.id.btnClose;
            MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.txtCacheSize;
            TextView txtCacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCacheSize == null) {
                break missingId;
            }

            id = R.id.txtCacheTitle;
            TextView txtCacheTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCacheTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, since this cast runs after the four child
            // lookups. Otherwise it throws ClassCastException.
            return new DialogSettingsBinding((LinearLayout) rootView, btnClearCache, btnClose, txtCacheSize,
                    txtCacheTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
