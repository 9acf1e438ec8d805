/*
 * Binds an option row layout: a LinearLayout root with one required TextView. With only one child,
 * bind checks it directly instead of tracking a running id. It throws a NullPointerException
 * naming R.id.txtOptionName if that view is missing.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ItemDialogOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtOptionName;

  private ItemDialogOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOptionName) {
    this.rootView = rootView;
    this.txtOptionName = txtOptionName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes layout params only. The addView below
    // attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOptionBinding bind(@NonNull View rootView) {
    TextView txtOptionName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtOptionName);
    if (txtOptionName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtOptionName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the bound view is not a LinearLayout.
    return new ItemDialogOptionBinding((LinearLayout) rootView, txtOptionName);
  }
}
