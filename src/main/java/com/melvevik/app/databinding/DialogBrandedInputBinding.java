/*
 * Holds typed references to the views of the dialog_branded_input layout: a title, a text input
 * inside its layout wrapper, and two action views. inflate builds the tree and passes its root to
 * bind. bind looks up each view by id, throws NullPointerException naming the first one missing,
 * and otherwise calls the private constructor.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

public final class DialogBrandedInputBinding implements ViewBinding {
  /**
   * The layout root is a MaterialCardView. bind casts to that class, so the layout must keep it as
   * its root.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * btnNegative is a TextView while btnPositive is a MaterialButton, so the two offer different
   * APIs even though their names match.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  /**
   * editInput is found independently of inputLayout. bind checks only that each one exists, not
   * that the edit text sits inside the layout.
   */
  @NonNull
  public final TextInputEditText editInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView txtDialogTitle;

  private DialogBrandedInputBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull TextInputEditText editInput, @NonNull TextInputLayout inputLayout,
      @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.editInput = editInput;
    this.inputLayout = inputLayout;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandedInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandedInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build LayoutParams. Attaching happens on the next lines, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_branded_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandedInputBinding bind(@NonNull View rootView) {
    // The block is left early with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.editInput;
      TextInputEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a MaterialCardView throws
      // ClassCastException here.
      return new DialogBrandedInputBinding((MaterialCardView) rootView, btnNegative, btnPositive,
          editInput, inputLayout, txtDialogTitle);
    }
    // The message uses the full resource name from getResourceName rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
