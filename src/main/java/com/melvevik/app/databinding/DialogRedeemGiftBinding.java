/*
 * Binds the redeem gift dialog layout, rooted at a MaterialCardView, to typed fields for its claim
 * button, its code text field with the surrounding TextInputLayout, and its reward icon. inflate
 * builds the tree from R.layout.dialog_redeem_gift and passes it to bind, which finds all four
 * children before calling the private constructor, or throws naming the first absent id.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

public final class DialogRedeemGiftBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnClaimCode;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final ImageView imgDialogRewardIcon;

  @NonNull
  public final TextInputLayout inputCodeLayout;

  private DialogRedeemGiftBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnClaimCode, @NonNull TextInputEditText editCode,
      @NonNull ImageView imgDialogRewardIcon, @NonNull TextInputLayout inputCodeLayout) {
    this.rootView = rootView;
    this.btnClaimCode = btnClaimCode;
    this.editCode = editCode;
    this.imgDialogRewardIcon = imgDialogRewardIcon;
    this.inputCodeLayout = inputCodeLayout;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself and parent only supplies
    // layout params; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_redeem_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnClaimCode, editCode, imgDialogRewardIcon, inputCodeLayout; the first null
    // breaks out with id still set, so a layout lacking only inputCodeLayout fails after the other
    // three are found.
    missingId: {
      id = R.id.btnClaimCode;
      MaterialButton btnClaimCode = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimCode == null) {
        break missingId;
      }

      id = R.id.editCode;
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.imgDialogRewardIcon;
      ImageView imgDialogRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogRewardIcon == null) {
        break missingId;
      }

      id = R.id.inputCodeLayout;
      TextInputLayout inputCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeLayout == null) {
        break missingId;
      }

      // The cast to MaterialCardView comes after the four lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogRedeemGiftBinding((MaterialCardView) rootView, btnClaimCode, editCode,
          imgDialogRewardIcon, inputCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
