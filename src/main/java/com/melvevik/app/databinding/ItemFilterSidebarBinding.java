/*
 * Binds the filter sidebar row, a LinearLayout root with one required TextView. The root itself
 * fills the layoutFilterItem field, so bind only searches for txtFilterName. If that view is
 * absent, bind throws a NullPointerException naming its id.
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

public final class ItemFilterSidebarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout layoutFilterItem;

  @NonNull
  public final TextView txtFilterName;

  private ItemFilterSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFilterItem, @NonNull TextView txtFilterName) {
    this.rootView = rootView;
    this.layoutFilterItem = layoutFilterItem;
    this.txtFilterName = txtFilterName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true and the parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.item_filter_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSidebarBinding bind(@NonNull View rootView) {
    // This casts the root rather than searching the children. A root that is not a LinearLayout
    // throws ClassCastException here, before txtFilterName is looked up.
    LinearLayout layoutFilterItem = (LinearLayout) rootView;
    TextView txtFilterName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtFilterName);
    if (txtFilterName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtFilterName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFilterSidebarBinding((LinearLayout) rootView, layoutFilterItem, txtFilterName);
  }
}
