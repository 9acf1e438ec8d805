/*
 * Binds the dialog_option_list layout: a ConstraintLayout root with a handle view, a close
 * control, a title and a RecyclerView of options. inflate produces the view tree, and bind
 * resolves the four ids in turn. bind either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class DialogOptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this id passes bind without a cast error. Only its
   * absence fails.
   */
  @NonNull
  public final View bottomSheetHandler;

  @NonNull
  public final TextView btnDialogClose;

  /**
   * The binding sets no adapter or layout manager on the RecyclerView; callers must supply both
   * before items appear.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView txtDialogTitle;

  private DialogOptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetHandler, @NonNull TextView btnDialogClose,
      @NonNull RecyclerView rvOptions, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.bottomSheetHandler = bottomSheetHandler;
    this.btnDialogClose = btnDialogClose;
    this.rvOptions = rvOptions;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the branch below so
    // that bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first null. If bottomSheetHandler is absent, the remaining three ids
      // are never searched, and id stays R.id.bottomSheetHandler.
      id = R.id.bottomSheetHandler;
      View bottomSheetHandler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandler == null) {
        break missingId;
      }

      id = R.id.btnDialogClose;
      TextView btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new DialogOptionListBinding((ConstraintLayout) rootView, bottomSheetHandler,
          btnDialogClose, rvOptions, txtDialogTitle);
    }
    // Converts the failing id to its resource name for the message. This happens only when one of
    // the four lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
