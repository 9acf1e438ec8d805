/*
 * Binds the unlocked novels screen layout. inflate builds the view tree, and bind looks up its
 * four required children by id before the private constructor stores them with the
 * ConstraintLayout root. An absent child stops bind with a NullPointerException naming that
 * child's resource, so every instance has all four references set.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ActivityUnlockedNovelsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView btnBack;

    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Only looked up here; this class attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView rvUnlockedNovels;

    @NonNull
    public final RelativeLayout topBar;

    private ActivityUnlockedNovelsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView btnBack, @NonNull LinearLayout layoutEmpty,
            @NonNull RecyclerView rvUnlockedNovels, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutEmpty = layoutEmpty;
        this.rvUnlockedNovels = rvUnlockedNovels;
        this.topBar = topBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnlockedNovelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so the root's layout_ attributes
        // yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnlockedNovelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent. Attaching
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_unlocked_novels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnlockedNovelsBinding bind(@NonNull View rootView) {
        // Every view is required; the id of the first missing one is reported.
        int id;
        missingId: {
            // This order decides which id the error names. btn_back is checked first, so a layout
            // missing both btn_back and top_bar reports btn_back.
            id = R.id.btn_back;
            MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.rv_unlocked_novels;
            RecyclerView rvUnlockedNovels = ViewBindings.findChildViewById(rootView, id);
            if (rvUnlockedNovels == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all four lookups succeed, so a root
            // of another class throws ClassCastException here.
            return new ActivityUnlockedNovelsBinding((ConstraintLayout) rootView, btnBack,
                    layoutEmpty, rvUnlockedNovels, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
