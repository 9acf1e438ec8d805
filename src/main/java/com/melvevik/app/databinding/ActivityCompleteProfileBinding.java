/*
 * Gives typed, non-null access to the views of the activity_complete_profile layout, whose root is
 * a ConstraintLayout. inflate builds the tree and passes its root to bind. bind checks fourteen
 * child IDs one after another, and on the first miss it throws with that view's resource name.
 * When every lookup succeeds, the private constructor stores the views in public final fields, and
 * the root stays reachable only through getRoot. The fields reference the live views, so text read
 * or set through them is the text shown in the form.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

/**
 * Because the constructor is private, bind is the only way to obtain an instance, and it returns
 * only when every view was found.
 */
public final class ActivityCompleteProfileBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCompleteAccount;

  @NonNull
  public final MaterialCardView cardProfilePic;

  @NonNull
  public final TextInputEditText editDob;

  @NonNull
  public final TextInputEditText editFullName;

  @NonNull
  public final TextInputEditText editUsername;

  @NonNull
  public final ImageView imgProfilePic;

  @NonNull
  public final ImageView imgUsernameStatus;

  @NonNull
  public final TextInputLayout inputUsernameLayout;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressUsernameCheck;

  @NonNull
  public final TextView txtUsernameError;

  @NonNull
  public final TextView txtWelcomeHeader;

  @NonNull
  public final TextView txtWelcomeSubtitle;

  /**
   * Copies the fourteen resolved views and the root into fields without any checks; the null
   * checks all live in bind.
   */
  private ActivityCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCompleteAccount, @NonNull MaterialCardView cardProfilePic,
      @NonNull TextInputEditText editDob, @NonNull TextInputEditText editFullName,
      @NonNull TextInputEditText editUsername, @NonNull ImageView imgProfilePic,
      @NonNull ImageView imgUsernameStatus, @NonNull TextInputLayout inputUsernameLayout,
      @NonNull LinearLayout layoutForm, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressUsernameCheck, @NonNull TextView txtUsernameError,
      @NonNull TextView txtWelcomeHeader, @NonNull TextView txtWelcomeSubtitle) {
    this.rootView = rootView;
    this.btnCompleteAccount = btnCompleteAccount;
    this.cardProfilePic = cardProfilePic;
    this.editDob = editDob;
    this.editFullName = editFullName;
    this.editUsername = editUsername;
    this.imgProfilePic = imgProfilePic;
    this.imgUsernameStatus = imgUsernameStatus;
    this.inputUsernameLayout = inputUsernameLayout;
    this.layoutForm = layoutForm;
    this.progressLoading = progressLoading;
    this.progressUsernameCheck = progressUsernameCheck;
    this.txtUsernameError = txtUsernameError;
    this.txtWelcomeHeader = txtWelcomeHeader;
    this.txtWelcomeSubtitle = txtWelcomeSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout params from a parent are applied and the root is
   * returned unattached.
   */
  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call, because LayoutInflater would otherwise return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A break from this block leaves id set to the ID that was just looked up and found missing,
    // and control falls through to the error path below.
    missingId: {
      id = R.id.btnCompleteAccount;
      MaterialButton btnCompleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteAccount == null) {
        break missingId;
      }

      id = R.id.cardProfilePic;
      MaterialCardView cardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardProfilePic == null) {
        break missingId;
      }

      id = R.id.editDob;
      // findChildViewById returns null when nothing below the root has this ID, and it casts the
      // match to the declared type, so a view of another class here throws ClassCastException.
      TextInputEditText editDob = ViewBindings.findChildViewById(rootView, id);
      if (editDob == null) {
        break missingId;
      }

      id = R.id.editFullName;
      TextInputEditText editFullName = ViewBindings.findChildViewById(rootView, id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.editUsername;
      TextInputEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.imgUsernameStatus;
      ImageView imgUsernameStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgUsernameStatus == null) {
        break missingId;
      }

      id = R.id.inputUsernameLayout;
      // The lookups are independent of each other, so the order only decides which missing view
      // gets reported first.
      TextInputLayout inputUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputUsernameLayout == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressUsernameCheck;
      ProgressBar progressUsernameCheck = ViewBindings.findChildViewById(rootView, id);
      if (progressUsernameCheck == null) {
        break missingId;
      }

      id = R.id.txtUsernameError;
      TextView txtUsernameError = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernameError == null) {
        break missingId;
      }

      id = R.id.txtWelcomeHeader;
      TextView txtWelcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeHeader == null) {
        break missingId;
      }

      id = R.id.txtWelcomeSubtitle;
      TextView txtWelcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeSubtitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all fourteen lookups succeed,
      // so a root of another type surfaces as ClassCastException here.
      return new ActivityCompleteProfileBinding((ConstraintLayout) rootView, btnCompleteAccount,
          cardProfilePic, editDob, editFullName, editUsername, imgProfilePic, imgUsernameStatus,
          inputUsernameLayout, layoutForm, progressLoading, progressUsernameCheck, txtUsernameError,
          txtWelcomeHeader, txtWelcomeSubtitle);
    }
    // For a missing editDob, the message names editDob's resource name, and editFullName through
    // txtWelcomeSubtitle are never looked up. getResourceName throws Resources.NotFoundException
    // if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
