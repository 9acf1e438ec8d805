/*
 * Binds the dialog_profile_picture_crop layout: a LinearLayout root with a preview image, a frame
 * guide image, save and cancel MaterialButtons, and three MaterialCardViews serving as rotate and
 * zoom controls. inflate creates the views, and bind looks up all seven ids, throwing for the
 * first one absent. Once constructed, every field is non-null and never reassigned.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class DialogProfilePictureCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCropCancel;

  /**
   * The rotate and zoom controls are typed MaterialCardView, not buttons. bind throws
   * ClassCastException if the layout declares these ids on another class.
   */
  @NonNull
  public final MaterialCardView btnCropRotate;

  @NonNull
  public final MaterialButton btnCropSave;

  @NonNull
  public final MaterialCardView btnCropZoomIn;

  @NonNull
  public final MaterialCardView btnCropZoomOut;

  /**
   * The frame guide and the preview are separate ImageViews under separate ids, so each can be
   * changed without affecting the other.
   */
  @NonNull
  public final ImageView imgCropFrameGuide;

  @NonNull
  public final ImageView imgCropPreview;

  /**
   * Eight positional arguments, including three MaterialCardView and two ImageView. Swapping
   * same-typed arguments would compile but bind the wrong controls, so the order must match bind.
   */
  private DialogProfilePictureCropBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCropCancel, @NonNull MaterialCardView btnCropRotate,
      @NonNull MaterialButton btnCropSave, @NonNull MaterialCardView btnCropZoomIn,
      @NonNull MaterialCardView btnCropZoomOut, @NonNull ImageView imgCropFrameGuide,
      @NonNull ImageView imgCropPreview) {
    this.rootView = rootView;
    this.btnCropCancel = btnCropCancel;
    this.btnCropRotate = btnCropRotate;
    this.btnCropSave = btnCropSave;
    this.btnCropZoomIn = btnCropZoomIn;
    this.btnCropZoomOut = btnCropZoomOut;
    this.imgCropFrameGuide = imgCropFrameGuide;
    this.imgCropPreview = imgCropPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfilePictureCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfilePictureCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is added before bind runs, so it
    // stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.dialog_profile_picture_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfilePictureCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Seven ordered checks share one exit. For example, if btnCropSave is missing, btnCropCancel
      // and btnCropRotate are found first, id becomes R.id.btnCropSave, and the remaining four
      // lookups never run.
      id = R.id.btnCropCancel;
      MaterialButton btnCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCropCancel == null) {
        break missingId;
      }

      id = R.id.btnCropRotate;
      MaterialCardView btnCropRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnCropRotate == null) {
        break missingId;
      }

      id = R.id.btnCropSave;
      MaterialButton btnCropSave = ViewBindings.findChildViewById(rootView, id);
      if (btnCropSave == null) {
        break missingId;
      }

      id = R.id.btnCropZoomIn;
      MaterialCardView btnCropZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCropZoomIn == null) {
        break missingId;
      }

      id = R.id.btnCropZoomOut;
      MaterialCardView btnCropZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCropZoomOut == null) {
        break missingId;
      }

      id = R.id.imgCropFrameGuide;
      ImageView imgCropFrameGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgCropFrameGuide == null) {
        break missingId;
      }

      id = R.id.imgCropPreview;
      ImageView imgCropPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCropPreview == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogProfilePictureCropBinding((LinearLayout) rootView, btnCropCancel,
          btnCropRotate, btnCropSave, btnCropZoomIn, btnCropZoomOut, imgCropFrameGuide,
          imgCropPreview);
    }
    // Names the missing view by its resource name, taken from the last value stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
