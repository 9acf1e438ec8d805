/*
 * Holds direct references to one layout's root ConstraintLayout, its toolbar RelativeLayout and
 * its back ImageButton. A binding comes either from inflate, which inflates the layout resource
 * and passes the result to bind, or from bind called on a view inflated elsewhere. Bind either
 * returns a binding with both child fields set, or throws a NullPointerException that names the
 * first child it could not find.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutGemBinding {
    public final RelativeLayout aboutGemToolbar;
    public final ImageButton btnAboutGemBack;
    private final ConstraintLayout rootView;

    private ActivityAboutGemBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, ImageButton imageButton) {
        this.rootView = constraintLayout;
        this.aboutGemToolbar = relativeLayout;
        this.btnAboutGemBack = imageButton;
    }

    public static ActivityAboutGemBinding bind(View view) {
        // id2 starts at the toolbar's ID, so a missing toolbar falls straight to the throw. When
        // only the back button is missing, id2 is switched to the button's ID first, so the
        // message names that view.
        int id2 = 2131230737;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131230737);
        if (relativeLayout != null) {
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131230854);
            if (imageButton != null) {
                return new ActivityAboutGemBinding((ConstraintLayout) view, relativeLayout, imageButton);
            }
            id2 = 2131230854;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    public static ActivityAboutGemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAboutGemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // The view is inflated detached so that bind receives the layout itself, not the parent.
        View inflate = layoutInflater.inflate(2131427356, viewGroup, false);
        if (z6) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
