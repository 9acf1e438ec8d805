/*
 * Holds the views of the activity_legal layout in final fields, so callers reach them without
 * doing their own lookups. An instance is made only through inflate or bind. inflate builds the
 * view tree and passes its root to bind, which finds each required child by id and either returns
 * a filled binding or throws with the name of the first id it could not find. getRoot and
 * getRoot_2 both return the same ConstraintLayout root, which is fixed at construction.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ActivityLegalBinding {
    /**
     * Root of the view tree; it stays private and is read through getRoot or getRoot_2, which give
     * the same object.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnLegalBack;

    public final MaterialCardView btnLegalBackContainer;

    public final RelativeLayout legalToolbar;

    public final TextView txtLegalContent;

    public final TextView txtLegalTitle;

    /**
     * The constructor is private, so every instance comes from bind after all five children were
     * found, and no view field is ever null.
     */
    private ActivityLegalBinding(ConstraintLayout rootView, ImageView btnLegalBack,
            MaterialCardView btnLegalBackContainer, RelativeLayout legalToolbar, TextView txtLegalContent,
            TextView txtLegalTitle) {
        this.rootView = rootView;
        this.btnLegalBack = btnLegalBack;
        this.btnLegalBackContainer = btnLegalBackContainer;
        this.legalToolbar = legalToolbar;
        this.txtLegalContent = txtLegalContent;
        this.txtLegalTitle = txtLegalTitle;
    }

    /**
     * Gives the root typed as a plain View by delegating to getRoot_2, so both getters always
     * agree.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    public static ActivityLegalBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityLegalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the root's layout params resolve
        // against it, and the view is added only below when asked; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLegalBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below,
        // with id still holding the id of the lookup that failed.
        missingId: {
            id = R.id.btnLegalBack;
            ImageView btnLegalBack = ViewBindings.findChildViewById(rootView, id);
            if (btnLegalBack == null) {
                break missingId;
            }
            id = R.id.btnLegalBackContainer;
            MaterialCardView btnLegalBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnLegalBackContainer == null) {
                break missingId;
            }
            id = R.id.legalToolbar;
            RelativeLayout legalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (legalToolbar == null) {
                break missingId;
            }
            id = R.id.txtLegalContent;
            TextView txtLegalContent = ViewBindings.findChildViewById(rootView, id);
            if (txtLegalContent == null) {
                break missingId;
            }
            id = R.id.txtLegalTitle;
            TextView txtLegalTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLegalTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new ActivityLegalBinding((ConstraintLayout) rootView, btnLegalBack,
                    btnLegalBackContainer, legalToolbar, txtLegalContent, txtLegalTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
