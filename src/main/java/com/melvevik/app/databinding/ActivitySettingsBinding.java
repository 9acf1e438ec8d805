/*
 * Holds typed references to the views of the activity_settings layout, so callers reach them as
 * fields instead of looking them up by id. The inflate overloads build the view tree from that
 * layout and hand its root to bind. bind finds each required child in a fixed order and either
 * builds an instance or throws, naming the first absent view. An instance can only come from bind,
 * so its fields are set once in the private constructor and all point into the tree returned by
 * getRoot.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from; inflating again yields a new binding over new views.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to ConstraintLayout after all lookups
   * succeed, so a root of another type ends in ClassCastException instead of an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The arrow, icon and row fields come in matching sets of seven, one per section named in the
   * field (animations, appearance, customization, notifications, profile, storage, typography),
   * and bind checks each one for null before construction.
   */
  @NonNull
  public final ImageView arrowAnimations;

  @NonNull
  public final ImageView arrowAppearance;

  @NonNull
  public final ImageView arrowCustomization;

  @NonNull
  public final ImageView arrowNotifications;

  @NonNull
  public final ImageView arrowProfile;

  @NonNull
  public final ImageView arrowStorage;

  @NonNull
  public final ImageView arrowTypography;

  /**
   * Typed as ImageView, so only View and ImageView methods are available on it without a cast,
   * including setOnClickListener.
   */
  @NonNull
  public final ImageView btnSettingsBack;

  @NonNull
  public final ImageView iconAnimations;

  @NonNull
  public final ImageView iconAppearance;

  @NonNull
  public final ImageView iconCustomization;

  @NonNull
  public final ImageView iconNotifications;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final ImageView iconStorage;

  @NonNull
  public final ImageView iconTypography;

  /**
   * The rows are looked up from the root by their own ids, separately from the icons and arrows,
   * so bind does not check that an icon or arrow actually sits inside its row.
   */
  @NonNull
  public final RelativeLayout rowSettingsAnimations;

  @NonNull
  public final RelativeLayout rowSettingsAppearance;

  @NonNull
  public final RelativeLayout rowSettingsCustomization;

  @NonNull
  public final RelativeLayout rowSettingsNotifications;

  @NonNull
  public final RelativeLayout rowSettingsProfile;

  @NonNull
  public final RelativeLayout rowSettingsStorage;

  @NonNull
  public final RelativeLayout rowSettingsTypography;

  @NonNull
  public final RelativeLayout toolbarSettings;

  /**
   * Eight text fields in all; six end in Summary, and none of those is named for appearance.
   */
  @NonNull
  public final TextView txtAnimationSummary;

  @NonNull
  public final TextView txtCurrentThemeName;

  @NonNull
  public final TextView txtCustomizationSummary;

  @NonNull
  public final TextView txtNotificationSummary;

  @NonNull
  public final TextView txtProfileSummary;

  @NonNull
  public final TextView txtSettingsTitle;

  @NonNull
  public final TextView txtStorageSummary;

  @NonNull
  public final TextView txtTypographySummary;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments without checks
   * and relies on bind having rejected nulls. Arguments are matched by position and many share a
   * type, so swapping two of the same type in the call in bind would still compile but bind the
   * wrong views.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowAnimations, @NonNull ImageView arrowAppearance,
      @NonNull ImageView arrowCustomization, @NonNull ImageView arrowNotifications,
      @NonNull ImageView arrowProfile, @NonNull ImageView arrowStorage,
      @NonNull ImageView arrowTypography, @NonNull ImageView btnSettingsBack,
      @NonNull ImageView iconAnimations, @NonNull ImageView iconAppearance,
      @NonNull ImageView iconCustomization, @NonNull ImageView iconNotifications,
      @NonNull ImageView iconProfile, @NonNull ImageView iconStorage,
      @NonNull ImageView iconTypography, @NonNull RelativeLayout rowSettingsAnimations,
      @NonNull RelativeLayout rowSettingsAppearance,
      @NonNull RelativeLayout rowSettingsCustomization,
      @NonNull RelativeLayout rowSettingsNotifications,
      @NonNull RelativeLayout rowSettingsProfile, @NonNull RelativeLayout rowSettingsStorage,
      @NonNull RelativeLayout rowSettingsTypography, @NonNull RelativeLayout toolbarSettings,
      @NonNull TextView txtAnimationSummary, @NonNull TextView txtCurrentThemeName,
      @NonNull TextView txtCustomizationSummary, @NonNull TextView txtNotificationSummary,
      @NonNull TextView txtProfileSummary, @NonNull TextView txtSettingsTitle,
      @NonNull TextView txtStorageSummary, @NonNull TextView txtTypographySummary) {
    this.rootView = rootView;
    this.arrowAnimations = arrowAnimations;
    this.arrowAppearance = arrowAppearance;
    this.arrowCustomization = arrowCustomization;
    this.arrowNotifications = arrowNotifications;
    this.arrowProfile = arrowProfile;
    this.arrowStorage = arrowStorage;
    this.arrowTypography = arrowTypography;
    this.btnSettingsBack = btnSettingsBack;
    this.iconAnimations = iconAnimations;
    this.iconAppearance = iconAppearance;
    this.iconCustomization = iconCustomization;
    this.iconNotifications = iconNotifications;
    this.iconProfile = iconProfile;
    this.iconStorage = iconStorage;
    this.iconTypography = iconTypography;
    this.rowSettingsAnimations = rowSettingsAnimations;
    this.rowSettingsAppearance = rowSettingsAppearance;
    this.rowSettingsCustomization = rowSettingsCustomization;
    this.rowSettingsNotifications = rowSettingsNotifications;
    this.rowSettingsProfile = rowSettingsProfile;
    this.rowSettingsStorage = rowSettingsStorage;
    this.rowSettingsTypography = rowSettingsTypography;
    this.toolbarSettings = toolbarSettings;
    this.txtAnimationSummary = txtAnimationSummary;
    this.txtCurrentThemeName = txtCurrentThemeName;
    this.txtCustomizationSummary = txtCustomizationSummary;
    this.txtNotificationSummary = txtNotificationSummary;
    this.txtProfileSummary = txtProfileSummary;
    this.txtSettingsTitle = txtSettingsTitle;
    this.txtStorageSummary = txtStorageSummary;
    this.txtTypographySummary = txtTypographySummary;
  }

  /**
   * Returns the object that was passed to bind, not a copy, so changes made through it show in the
   * displayed tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no layout params from a parent and is left
   * detached; the caller must place it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so it can build layout params for the root, with
   * attaching always false there. Attaching is done afterwards through addView, so a true flag
   * with a null parent fails on that call.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root
      // has already been placed in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the needed ids, not only one built by inflate. Lookups run
   * in the written order and stop at the first null: with both arrow_appearance and icon_storage
   * absent, arrow_appearance is found missing first, and icon_storage is never checked.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw.
    // Control leaves the block only through a break, so reaching the code after it always means a
    // view was missing.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds exactly the id that was being
      // searched when the lookup returned null.
      id = R.id.arrow_animations;
      ImageView arrowAnimations = ViewBindings.findChildViewById(rootView, id);
      if (arrowAnimations == null) {
        break missingId;
      }

      id = R.id.arrow_appearance;
      ImageView arrowAppearance = ViewBindings.findChildViewById(rootView, id);
      if (arrowAppearance == null) {
        break missingId;
      }

      id = R.id.arrow_customization;
      ImageView arrowCustomization = ViewBindings.findChildViewById(rootView, id);
      if (arrowCustomization == null) {
        break missingId;
      }

      id = R.id.arrow_notifications;
      ImageView arrowNotifications = ViewBindings.findChildViewById(rootView, id);
      if (arrowNotifications == null) {
        break missingId;
      }

      id = R.id.arrow_profile;
      ImageView arrowProfile = ViewBindings.findChildViewById(rootView, id);
      if (arrowProfile == null) {
        break missingId;
      }

      id = R.id.arrow_storage;
      ImageView arrowStorage = ViewBindings.findChildViewById(rootView, id);
      if (arrowStorage == null) {
        break missingId;
      }

      id = R.id.arrow_typography;
      ImageView arrowTypography = ViewBindings.findChildViewById(rootView, id);
      if (arrowTypography == null) {
        break missingId;
      }

      id = R.id.btn_settings_back;
      ImageView btnSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsBack == null) {
        break missingId;
      }

      id = R.id.icon_animations;
      ImageView iconAnimations = ViewBindings.findChildViewById(rootView, id);
      if (iconAnimations == null) {
        break missingId;
      }

      id = R.id.icon_appearance;
      ImageView iconAppearance = ViewBindings.findChildViewById(rootView, id);
      if (iconAppearance == null) {
        break missingId;
      }

      id = R.id.icon_customization;
      ImageView iconCustomization = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomization == null) {
        break missingId;
      }

      id = R.id.icon_notifications;
      ImageView iconNotifications = ViewBindings.findChildViewById(rootView, id);
      if (iconNotifications == null) {
        break missingId;
      }

      id = R.id.icon_profile;
      ImageView iconProfile = ViewBindings.findChildViewById(rootView, id);
      if (iconProfile == null) {
        break missingId;
      }

      id = R.id.icon_storage;
      ImageView iconStorage = ViewBindings.findChildViewById(rootView, id);
      if (iconStorage == null) {
        break missingId;
      }

      id = R.id.icon_typography;
      ImageView iconTypography = ViewBindings.findChildViewById(rootView, id);
      if (iconTypography == null) {
        break missingId;
      }

      id = R.id.row_settings_animations;
      RelativeLayout rowSettingsAnimations = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsAnimations == null) {
        break missingId;
      }

      id = R.id.row_settings_appearance;
      RelativeLayout rowSettingsAppearance = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsAppearance == null) {
        break missingId;
      }

      id = R.id.row_settings_customization;
      RelativeLayout rowSettingsCustomization = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsCustomization == null) {
        break missingId;
      }

      id = R.id.row_settings_notifications;
      RelativeLayout rowSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsNotifications == null) {
        break missingId;
      }

      id = R.id.row_settings_profile;
      RelativeLayout rowSettingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsProfile == null) {
        break missingId;
      }

      id = R.id.row_settings_storage;
      RelativeLayout rowSettingsStorage = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsStorage == null) {
        break missingId;
      }

      id = R.id.row_settings_typography;
      RelativeLayout rowSettingsTypography = ViewBindings.findChildViewById(rootView, id);
      if (rowSettingsTypography == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      RelativeLayout toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      id = R.id.txt_animation_summary;
      TextView txtAnimationSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtAnimationSummary == null) {
        break missingId;
      }

      id = R.id.txt_current_theme_name;
      TextView txtCurrentThemeName = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentThemeName == null) {
        break missingId;
      }

      id = R.id.txt_customization_summary;
      TextView txtCustomizationSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomizationSummary == null) {
        break missingId;
      }

      id = R.id.txt_notification_summary;
      TextView txtNotificationSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationSummary == null) {
        break missingId;
      }

      id = R.id.txt_profile_summary;
      TextView txtProfileSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileSummary == null) {
        break missingId;
      }

      id = R.id.txt_settings_title;
      TextView txtSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsTitle == null) {
        break missingId;
      }

      id = R.id.txt_storage_summary;
      TextView txtStorageSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtStorageSummary == null) {
        break missingId;
      }

      id = R.id.txt_typography_summary;
      TextView txtTypographySummary = ViewBindings.findChildViewById(rootView, id);
      if (txtTypographySummary == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view. Here the root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, arrowAnimations,
          arrowAppearance, arrowCustomization, arrowNotifications, arrowProfile, arrowStorage,
          arrowTypography, btnSettingsBack, iconAnimations, iconAppearance, iconCustomization,
          iconNotifications, iconProfile, iconStorage, iconTypography, rowSettingsAnimations,
          rowSettingsAppearance, rowSettingsCustomization, rowSettingsNotifications,
          rowSettingsProfile, rowSettingsStorage, rowSettingsTypography, toolbarSettings,
          txtAnimationSummary, txtCurrentThemeName, txtCustomizationSummary, txtNotificationSummary,
          txtProfileSummary, txtSettingsTitle, txtStorageSummary, txtTypographySummary);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.melvevik.app:id/arrow_storage", so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws instead of returning null, callers of bind and inflate never receive a
    // partly filled binding, and no instance exists when it runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
