/*
 * Binds the item_category_tab layout, whose top view is itself the only bound TextView, so no
 * child lookup takes place.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvevik.app.R;

public final class ItemCategoryTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtCategoryName;

    private ItemCategoryTabBinding(@NonNull TextView rootView, @NonNull TextView txtCategoryName) {
        this.rootView = rootView;
        this.txtCategoryName = txtCategoryName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryTabBinding bind(@NonNull View rootView) {
        // This explicit check replaces the missing-id path that the other bindings use. The
        // message names the parameter rather than a resource id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // txtCategoryName and rootView refer to the same object. Changing text or visibility
        // through one shows through getRoot as well.
        TextView txtCategoryName = (TextView) rootView;

        return new ItemCategoryTabBinding((TextView) rootView, txtCategoryName);
    }
}
