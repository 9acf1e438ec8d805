/*
 * Inflates the dialog_sticker_picker layout and binds its single RecyclerView under a LinearLayout
 * root. Both inflate overloads end in bind, which fails with the resource name if the RecyclerView
 * id is absent.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class DialogStickerPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvStickers;

    private DialogStickerPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvStickers) {
        this.rootView = rootView;
        this.rvStickers = rvStickers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStickerPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sticker_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStickerPickerBinding bind(@NonNull View rootView) {
        // With only one view to find, bind needs no labeled block. The missing-id check and throw
        // sit inline after the single lookup.
        int id = R.id.rvStickers;
        RecyclerView rvStickers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvStickers == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast on the root happens after the RecyclerView is found, so a root of
        // another class throws ClassCastException here.
        return new DialogStickerPickerBinding((LinearLayout) rootView, rvStickers);
    }
}
