/*
 * Holds the views of the activity_login layout (form inputs, tabs, buttons, error area and
 * progress bar) in final fields, so callers reach them without their own lookups. inflate builds
 * the view tree and passes its root to bind, which looks up every required child by id in a fixed
 * order. bind either returns a binding with all fields set or throws a NullPointerException naming
 * the first id missing from the tree. The root ConstraintLayout is kept privately and returned by
 * both getRoot and getRoot_2. No field is reassigned after construction, so one binding always
 * refers to the same views as the tree it was built from.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

public final class ActivityLoginBinding {
    /**
     * Root of the tree handed to bind; private, and read only through getRoot or getRoot_2.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton btnGoogleSignIn;

    public final MaterialButton btnGuestBypass;

    public final MaterialButton btnSubmit;

    public final MaterialCardView cardFormContainer;

    public final MaterialCardView cardHeaderIcon;

    public final CheckBox chkRememberMe;

    public final TextInputEditText editEmail;

    public final TextInputEditText editName;

    public final TextInputEditText editPassword;

    public final TextInputLayout inputEmailLayout;

    public final TextInputLayout inputNameLayout;

    public final TextInputLayout inputPasswordLayout;

    /**
     * Filled from the id layout_error; this field and layoutForm, layoutHeader, progressLoading
     * and txtError have camel-case names while their ids use underscores, so a search for the
     * field name will not find the id in the layout.
     */
    public final LinearLayout layoutError;

    public final LinearLayout layoutForm;

    public final LinearLayout layoutHeader;

    public final LinearLayout layoutNameContainer;

    public final LinearLayout layoutTabs;

    public final TextView lblFormEmail;

    public final TextView lblFormName;

    public final TextView lblFormPassword;

    public final ProgressBar progressLoading;

    public final TextView tabLogIn;

    public final TextView tabSignUp;

    public final TextView txtError;

    public final TextView txtForgotPassword;

    public final TextView txtLoginHeader;

    public final TextView txtLoginSubtitle;

    /**
     * The constructor is private and takes every view at once, so an instance exists only after
     * bind found all of them; no view field is ever null.
     */
    private ActivityLoginBinding(ConstraintLayout rootView, MaterialButton btnGoogleSignIn,
            MaterialButton btnGuestBypass, MaterialButton btnSubmit,
            MaterialCardView cardFormContainer, MaterialCardView cardHeaderIcon, CheckBox chkRememberMe,
            TextInputEditText editEmail, TextInputEditText editName, TextInputEditText editPassword,
            TextInputLayout inputEmailLayout, TextInputLayout inputNameLayout,
            TextInputLayout inputPasswordLayout, LinearLayout layoutError, LinearLayout layoutForm,
            LinearLayout layoutHeader, LinearLayout layoutNameContainer, LinearLayout layoutTabs,
            TextView lblFormEmail, TextView lblFormName, TextView lblFormPassword,
            ProgressBar progressLoading, TextView tabLogIn, TextView tabSignUp, TextView txtError,
            TextView txtForgotPassword, TextView txtLoginHeader, TextView txtLoginSubtitle) {
        this.rootView = rootView;
        this.btnGoogleSignIn = btnGoogleSignIn;
        this.btnGuestBypass = btnGuestBypass;
        this.btnSubmit = btnSubmit;
        this.cardFormContainer = cardFormContainer;
        this.cardHeaderIcon = cardHeaderIcon;
        this.chkRememberMe = chkRememberMe;
        this.editEmail = editEmail;
        this.editName = editName;
        this.editPassword = editPassword;
        this.inputEmailLayout = inputEmailLayout;
        this.inputNameLayout = inputNameLayout;
        this.inputPasswordLayout = inputPasswordLayout;
        this.layoutError = layoutError;
        this.layoutForm = layoutForm;
        this.layoutHeader = layoutHeader;
        this.layoutNameContainer = layoutNameContainer;
        this.layoutTabs = layoutTabs;
        this.lblFormEmail = lblFormEmail;
        this.lblFormName = lblFormName;
        this.lblFormPassword = lblFormPassword;
        this.progressLoading = progressLoading;
        this.tabLogIn = tabLogIn;
        this.tabSignUp = tabSignUp;
        this.txtError = txtError;
        this.txtForgotPassword = txtForgotPassword;
        this.txtLoginHeader = txtLoginHeader;
        this.txtLoginSubtitle = txtLoginSubtitle;
    }

    /**
     * Returns the same object as getRoot_2, typed as a plain View for callers that need only that.
     */
    public View getRoot() {
        return getRoot_2();
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, so callers can use its constraint
     * features without a cast.
     */
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the root's layout params then come from no
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the root's layout params resolve
        // against it, and attaching is done below by addView only when asked; attachToParent true
        // needs a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already in the
        // parent.
        return bind(root);
    }

    /**
     * Works on any root whose children carry these ids, such as a view inflated elsewhere; it does
     * no inflating of its own.
     */
    public static ActivityLoginBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and reaches the throw after it, with id
        // left at the lookup that came back null.
        missingId: {
            // Lookups follow this written order, so when several views are absent the message
            // names only the earliest one; for example, if both btnSubmit and txtError are absent,
            // btnSubmit is reported.
            id = R.id.btnGoogleSignIn;
            MaterialButton btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleSignIn == null) {
                break missingId;
            }
            id = R.id.btnGuestBypass;
            MaterialButton btnGuestBypass = ViewBindings.findChildViewById(rootView, id);
            if (btnGuestBypass == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.cardFormContainer;
            MaterialCardView cardFormContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardFormContainer == null) {
                break missingId;
            }
            id = R.id.cardHeaderIcon;
            MaterialCardView cardHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardHeaderIcon == null) {
                break missingId;
            }
            id = R.id.chkRememberMe;
            CheckBox chkRememberMe = ViewBindings.findChildViewById(rootView, id);
            if (chkRememberMe == null) {
                break missingId;
            }
            id = R.id.editEmail;
            TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }
            id = R.id.editName;
            TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }
            id = R.id.editPassword;
            TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }
            id = R.id.inputEmailLayout;
            TextInputLayout inputEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailLayout == null) {
                break missingId;
            }
            id = R.id.inputNameLayout;
            TextInputLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputNameLayout == null) {
                break missingId;
            }
            id = R.id.inputPasswordLayout;
            TextInputLayout inputPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputPasswordLayout == null) {
                break missingId;
            }
            // The id uses an underscore form while the local and field use camel case; changing
            // either name needs the matching change here.
            id = R.id.layout_error;
            LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            id = R.id.layout_form;
            LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }
            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            id = R.id.layoutNameContainer;
            LinearLayout layoutNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutNameContainer == null) {
                break missingId;
            }
            id = R.id.layoutTabs;
            LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabs == null) {
                break missingId;
            }
            id = R.id.lblFormEmail;
            TextView lblFormEmail = ViewBindings.findChildViewById(rootView, id);
            if (lblFormEmail == null) {
                break missingId;
            }
            id = R.id.lblFormName;
            TextView lblFormName = ViewBindings.findChildViewById(rootView, id);
            if (lblFormName == null) {
                break missingId;
            }
            id = R.id.lblFormPassword;
            TextView lblFormPassword = ViewBindings.findChildViewById(rootView, id);
            if (lblFormPassword == null) {
                break missingId;
            }
            // Another underscore id, progress_loading, bound to the camel-case progressLoading.
            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.tabLogIn;
            TextView tabLogIn = ViewBindings.findChildViewById(rootView, id);
            if (tabLogIn == null) {
                break missingId;
            }
            id = R.id.tabSignUp;
            TextView tabSignUp = ViewBindings.findChildViewById(rootView, id);
            if (tabSignUp == null) {
                break missingId;
            }
            // The id txt_error feeds txtError; layoutError above is looked up separately, and both
            // must be present for bind to succeed.
            id = R.id.txt_error;
            TextView txtError = ViewBindings.findChildViewById(rootView, id);
            if (txtError == null) {
                break missingId;
            }
            id = R.id.txtForgotPassword;
            TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotPassword == null) {
                break missingId;
            }
            id = R.id.txtLoginHeader;
            TextView txtLoginHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtLoginHeader == null) {
                break missingId;
            }
            id = R.id.txtLoginSubtitle;
            TextView txtLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLoginSubtitle == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the cast requires the root to
            // be a ConstraintLayout, and any other type throws a ClassCastException here.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnGoogleSignIn,
                    btnGuestBypass, btnSubmit, cardFormContainer, cardHeaderIcon, chkRememberMe,
                    editEmail, editName, editPassword, inputEmailLayout, inputNameLayout,
                    inputPasswordLayout, layoutError, layoutForm, layoutHeader, layoutNameContainer,
                    layoutTabs, lblFormEmail, lblFormName, lblFormPassword, progressLoading, tabLogIn,
                    tabSignUp, txtError, txtForgotPassword, txtLoginHeader, txtLoginSubtitle);
        }
        // Converts the numeric id held in id into its package:type/entry resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used to signal a layout that lacks a required view, not a null
        // argument; callers that catch it should read the message for the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
