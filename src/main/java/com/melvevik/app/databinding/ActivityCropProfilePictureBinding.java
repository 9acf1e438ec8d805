/*
 * Binds the crop-profile-picture layout to typed fields, so callers can reach its back, rotate,
 * zoom and save controls, the canvas and frame-overlay images, the controls row, the toolbar and
 * the title without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_crop_profile_picture and hands it to bind. bind looks up every required child
 * by id and throws on the first one that is absent. Otherwise it fills the private constructor,
 * and getRoot then returns the ConstraintLayout at the top of that same tree.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ActivityCropProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCropBack;

  @NonNull
  public final MaterialCardView btnCropRotate;

  @NonNull
  public final MaterialButton btnCropSave;

  @NonNull
  public final TextView btnCropTopSave;

  @NonNull
  public final MaterialCardView btnCropZoomIn;

  @NonNull
  public final MaterialCardView btnCropZoomOut;

  @NonNull
  public final ImageView imgCropCanvas;

  @NonNull
  public final ImageView imgCropFrameOverlay;

  @NonNull
  public final LinearLayout layoutCropControls;

  @NonNull
  public final RelativeLayout toolbarCrop;

  @NonNull
  public final TextView txtCropTitle;

  /**
   * Private, so an instance only comes from bind, which has already checked that none of the
   * eleven child views is null.
   */
  private ActivityCropProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCropBack, @NonNull MaterialCardView btnCropRotate,
      @NonNull MaterialButton btnCropSave, @NonNull TextView btnCropTopSave,
      @NonNull MaterialCardView btnCropZoomIn, @NonNull MaterialCardView btnCropZoomOut,
      @NonNull ImageView imgCropCanvas, @NonNull ImageView imgCropFrameOverlay,
      @NonNull LinearLayout layoutCropControls, @NonNull RelativeLayout toolbarCrop,
      @NonNull TextView txtCropTitle) {
    this.rootView = rootView;
    this.btnCropBack = btnCropBack;
    this.btnCropRotate = btnCropRotate;
    this.btnCropSave = btnCropSave;
    this.btnCropTopSave = btnCropTopSave;
    this.btnCropZoomIn = btnCropZoomIn;
    this.btnCropZoomOut = btnCropZoomOut;
    this.imgCropCanvas = imgCropCanvas;
    this.imgCropFrameOverlay = imgCropFrameOverlay;
    this.layoutCropControls = layoutCropControls;
    this.toolbarCrop = toolbarCrop;
    this.txtCropTitle = txtCropTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere, so whoever adds it later decides both.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_crop_profile_picture, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout root for bind. attachToParent true
      // needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropProfilePictureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id naming the view that was not found and falls through to the throw. The return is reached
    // only when all eleven lookups succeed.
    missingId: {
      id = R.id.btnCropBack;
      ImageView btnCropBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCropBack == null) {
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

      id = R.id.btnCropTopSave;
      TextView btnCropTopSave = ViewBindings.findChildViewById(rootView, id);
      if (btnCropTopSave == null) {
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

      id = R.id.imgCropCanvas;
      ImageView imgCropCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imgCropCanvas == null) {
        break missingId;
      }

      id = R.id.imgCropFrameOverlay;
      ImageView imgCropFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgCropFrameOverlay == null) {
        break missingId;
      }

      id = R.id.layoutCropControls;
      LinearLayout layoutCropControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropControls == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is camel case; both refer to the
      // same toolbar view.
      id = R.id.toolbar_crop;
      RelativeLayout toolbarCrop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCrop == null) {
        break missingId;
      }

      id = R.id.txtCropTitle;
      TextView txtCropTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCropTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityCropProfilePictureBinding((ConstraintLayout) rootView, btnCropBack,
          btnCropRotate, btnCropSave, btnCropTopSave, btnCropZoomIn, btnCropZoomOut, imgCropCanvas,
          imgCropFrameOverlay, layoutCropControls, toolbarCrop, txtCropTitle);
    }
    // Turns the numeric id into a name of the form package:id/entry. For example, if btnCropSave
    // is the first lookup to return null, the message ends in id/btnCropSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
