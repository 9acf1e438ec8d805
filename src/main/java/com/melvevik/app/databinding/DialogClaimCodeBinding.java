/*
 * Binds the dialog_claim_code layout, a LinearLayout root with a code text field, its
 * TextInputLayout, and claim and cancel buttons. Callers get an instance either from an inflate
 * overload or by passing an existing root to bind. bind fetches the four children in order and
 * either builds the binding or throws for the first one it cannot find.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

public final class DialogClaimCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnClaim;

  /**
   * editCode and inputCodeLayout are found under separate ids, so the layout must declare both.
   * bind fails if either one is absent.
   */
  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputLayout inputCodeLayout;

  private DialogClaimCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnClaim,
      @NonNull TextInputEditText editCode, @NonNull TextInputLayout inputCodeLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClaim = btnClaim;
    this.editCode = editCode;
    this.inputCodeLayout = inputCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs. If a child is missing, the exception is thrown
    // after the view is already attached.
    View root = inflater.inflate(R.layout.dialog_claim_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and does not match rootView itself. A view
      // with this id but a class other than MaterialButton fails with ClassCastException at this
      // assignment, not at the null check.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClaim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.editCode;
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.inputCodeLayout;
      TextInputLayout inputCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class makes this cast throw.
      return new DialogClaimCodeBinding((LinearLayout) rootView, btnCancel, btnClaim, editCode,
          inputCodeLayout);
    }
    // Builds the message from the resource name of whichever id was last assigned, which is always
    // the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
