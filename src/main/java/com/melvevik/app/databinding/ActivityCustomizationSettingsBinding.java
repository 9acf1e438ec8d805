/*
 * Binds the customization-settings layout to typed fields for its animation and theme entries, the
 * bottom-navigation reset button, sliders and outline switch, six navigation icon previews, the
 * store-icon picker and preview, and the option containers. inflate creates the tree from
 * R.layout.activity_customization_settings and passes it to bind. bind resolves twenty child views
 * by id in a fixed order and builds the instance only when every one is found. If any is missing
 * it throws, naming that view's resource. getRoot returns the ConstraintLayout those views were
 * found under.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melvevik.app.R;

public final class ActivityCustomizationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCustomizationAnimations;

  @NonNull
  public final ImageView btnCustomizationBack;

  @NonNull
  public final LinearLayout btnCustomizationThemes;

  @NonNull
  public final MaterialButton btnResetBottomNav;

  @NonNull
  public final ImageView imgIconPreviewForYou;

  @NonNull
  public final ImageView imgIconPreviewGenre;

  @NonNull
  public final ImageView imgIconPreviewLibrary;

  @NonNull
  public final ImageView imgIconPreviewMe;

  @NonNull
  public final ImageView imgIconPreviewSearch;

  @NonNull
  public final ImageView imgIconPreviewSettings;

  @NonNull
  public final ImageView imgStoreIconPreview;

  @NonNull
  public final LinearLayout layoutIconStyleOptions;

  @NonNull
  public final LinearLayout layoutStoreIconOptions;

  @NonNull
  public final LinearLayout layoutThemeOptions;

  @NonNull
  public final Slider sliderBottomNavRadius;

  @NonNull
  public final Slider sliderBottomNavStroke;

  @NonNull
  public final View spinnerStoreIcon;

  @NonNull
  public final SwitchMaterial switchBottomNavOutline;

  @NonNull
  public final RelativeLayout toolbarCustomizationSettings;

  @NonNull
  public final TextView txtCustomizationTitle;

  /**
   * Private, so an instance exists only after bind has checked every argument for null. The
   * argument order matches the field order one to one.
   */
  private ActivityCustomizationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCustomizationAnimations,
      @NonNull ImageView btnCustomizationBack, @NonNull LinearLayout btnCustomizationThemes,
      @NonNull MaterialButton btnResetBottomNav, @NonNull ImageView imgIconPreviewForYou,
      @NonNull ImageView imgIconPreviewGenre, @NonNull ImageView imgIconPreviewLibrary,
      @NonNull ImageView imgIconPreviewMe, @NonNull ImageView imgIconPreviewSearch,
      @NonNull ImageView imgIconPreviewSettings, @NonNull ImageView imgStoreIconPreview,
      @NonNull LinearLayout layoutIconStyleOptions,
      @NonNull LinearLayout layoutStoreIconOptions, @NonNull LinearLayout layoutThemeOptions,
      @NonNull Slider sliderBottomNavRadius, @NonNull Slider sliderBottomNavStroke,
      @NonNull View spinnerStoreIcon, @NonNull SwitchMaterial switchBottomNavOutline,
      @NonNull RelativeLayout toolbarCustomizationSettings,
      @NonNull TextView txtCustomizationTitle) {
    this.rootView = rootView;
    this.btnCustomizationAnimations = btnCustomizationAnimations;
    this.btnCustomizationBack = btnCustomizationBack;
    this.btnCustomizationThemes = btnCustomizationThemes;
    this.btnResetBottomNav = btnResetBottomNav;
    this.imgIconPreviewForYou = imgIconPreviewForYou;
    this.imgIconPreviewGenre = imgIconPreviewGenre;
    this.imgIconPreviewLibrary = imgIconPreviewLibrary;
    this.imgIconPreviewMe = imgIconPreviewMe;
    this.imgIconPreviewSearch = imgIconPreviewSearch;
    this.imgIconPreviewSettings = imgIconPreviewSettings;
    this.imgStoreIconPreview = imgStoreIconPreview;
    this.layoutIconStyleOptions = layoutIconStyleOptions;
    this.layoutStoreIconOptions = layoutStoreIconOptions;
    this.layoutThemeOptions = layoutThemeOptions;
    this.sliderBottomNavRadius = sliderBottomNavRadius;
    this.sliderBottomNavStroke = sliderBottomNavStroke;
    this.spinnerStoreIcon = spinnerStoreIcon;
    this.switchBottomNavOutline = switchBottomNavOutline;
    this.toolbarCustomizationSettings = toolbarCustomizationSettings;
    this.txtCustomizationTitle = txtCustomizationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. A non-null parent
    // is still used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_customization_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent because addView
      // is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizationSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in declaration order, and the first null stops the block with id still set
    // to that view's id. When several views are missing, only the earliest in this order is
    // reported. For example, if both sliders are absent, the exception names
    // sliderBottomNavRadius.
    missingId: {
      id = R.id.btnCustomizationAnimations;
      LinearLayout btnCustomizationAnimations = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizationAnimations == null) {
        break missingId;
      }

      id = R.id.btnCustomizationBack;
      ImageView btnCustomizationBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizationBack == null) {
        break missingId;
      }

      id = R.id.btnCustomizationThemes;
      LinearLayout btnCustomizationThemes = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomizationThemes == null) {
        break missingId;
      }

      id = R.id.btnResetBottomNav;
      MaterialButton btnResetBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (btnResetBottomNav == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewForYou;
      ImageView imgIconPreviewForYou = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewForYou == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewGenre;
      ImageView imgIconPreviewGenre = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewGenre == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewLibrary;
      ImageView imgIconPreviewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewLibrary == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewMe;
      ImageView imgIconPreviewMe = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewMe == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewSearch;
      ImageView imgIconPreviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewSearch == null) {
        break missingId;
      }

      id = R.id.imgIconPreviewSettings;
      ImageView imgIconPreviewSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPreviewSettings == null) {
        break missingId;
      }

      id = R.id.imgStoreIconPreview;
      ImageView imgStoreIconPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreIconPreview == null) {
        break missingId;
      }

      id = R.id.layoutIconStyleOptions;
      LinearLayout layoutIconStyleOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconStyleOptions == null) {
        break missingId;
      }

      id = R.id.layoutStoreIconOptions;
      LinearLayout layoutStoreIconOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreIconOptions == null) {
        break missingId;
      }

      id = R.id.layoutThemeOptions;
      LinearLayout layoutThemeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeOptions == null) {
        break missingId;
      }

      id = R.id.sliderBottomNavRadius;
      Slider sliderBottomNavRadius = ViewBindings.findChildViewById(rootView, id);
      if (sliderBottomNavRadius == null) {
        break missingId;
      }

      id = R.id.sliderBottomNavStroke;
      Slider sliderBottomNavStroke = ViewBindings.findChildViewById(rootView, id);
      if (sliderBottomNavStroke == null) {
        break missingId;
      }

      id = R.id.spinnerStoreIcon;
      // The lookup is typed as View, so any view type under this id is accepted; only a missing id
      // fails here.
      View spinnerStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStoreIcon == null) {
        break missingId;
      }

      id = R.id.switchBottomNavOutline;
      SwitchMaterial switchBottomNavOutline = ViewBindings.findChildViewById(rootView, id);
      if (switchBottomNavOutline == null) {
        break missingId;
      }

      // The resource id uses snake case while the field uses camel case; both name the same
      // toolbar.
      id = R.id.toolbar_customization_settings;
      RelativeLayout toolbarCustomizationSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomizationSettings == null) {
        break missingId;
      }

      id = R.id.txtCustomizationTitle;
      TextView txtCustomizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomizationTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. The cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityCustomizationSettingsBinding((ConstraintLayout) rootView,
          btnCustomizationAnimations, btnCustomizationBack, btnCustomizationThemes,
          btnResetBottomNav, imgIconPreviewForYou, imgIconPreviewGenre, imgIconPreviewLibrary,
          imgIconPreviewMe, imgIconPreviewSearch, imgIconPreviewSettings, imgStoreIconPreview,
          layoutIconStyleOptions, layoutStoreIconOptions, layoutThemeOptions, sliderBottomNavRadius,
          sliderBottomNavStroke, spinnerStoreIcon, switchBottomNavOutline,
          toolbarCustomizationSettings, txtCustomizationTitle);
    }
    // Resolves the failing id to a name such as package:id/spinnerStoreIcon, so the exception
    // states which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
