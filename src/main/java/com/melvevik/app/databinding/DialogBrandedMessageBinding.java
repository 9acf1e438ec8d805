/*
 * Gives typed access to the views of the dialog_branded_message layout: a MaterialCardView root
 * holding a title, a message, an icon and two buttons. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id and throws for the first one it cannot
 * find; otherwise it hands all five views to the private constructor. Callers then read the public
 * final fields and use getRoot as the view to show.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class DialogBrandedMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView imgDialogIcon;

  @NonNull
  public final TextView txtDialogMessage;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * Only bind calls this constructor, and only after every view has passed its null check, so no
   * field is ever null.
   */
  private DialogBrandedMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ImageView imgDialogIcon, @NonNull TextView txtDialogMessage,
      @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgDialogIcon = imgDialogIcon;
    this.txtDialogMessage = txtDialogMessage;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params that fit
    // parent without adding it yet. attachToParent true needs a non-null parent, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.dialog_branded_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandedMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the id of the view
      // that was missing. The checks run in a fixed order, so if btnPositive and txtDialogTitle
      // are both absent, only btnPositive is reported.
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

      id = R.id.imgDialogIcon;
      ImageView imgDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogIcon == null) {
        break missingId;
      }

      id = R.id.txtDialogMessage;
      TextView txtDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogMessage == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. Any other root class throws
      // ClassCastException here instead of returning a binding.
      return new DialogBrandedMessageBinding((MaterialCardView) rootView, btnNegative, btnPositive,
          imgDialogIcon, txtDialogMessage, txtDialogTitle);
    }
    // Reached only by a break. getResourceName turns the int id back into its full
    // package:type/entry name, so a missing btnNegative gives a message ending in id/btnNegative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
