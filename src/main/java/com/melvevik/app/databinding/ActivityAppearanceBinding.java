/*
 * Wraps the activity_appearance layout in an object that holds typed, non-null references to its
 * views, so callers reach each widget through a field instead of repeated ID lookups. Both inflate
 * overloads end in bind, which resolves every required child ID in the tree and only then calls
 * the private constructor. bind can also be called directly on a view tree that is already
 * inflated. The fields point at the same view objects that make up the live hierarchy, so changes
 * made through them act on the displayed widgets. Each inflate call builds a new tree, and each
 * bind call builds a new wrapper.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melvevik.app.R;
import com.melvevik.app.utils.ThemePreviewView;

/**
 * Instances come only from bind through the private constructor, so every public field holds a
 * view that was found in the tree and is never null.
 */
public final class ActivityAppearanceBinding {
  /**
   * Root of the layout, exposed only through getRoot; in this class it is the same object as
   * layoutAppearance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAppearanceBack;

  @NonNull
  public final MaterialButton btnResetTheme;

  @NonNull
  public final MaterialCardView cardActiveThemeHeader;

  @NonNull
  public final MaterialCardView cardFollowSystem;

  @NonNull
  public final MaterialCardView cardThemeDark;

  @NonNull
  public final MaterialCardView cardThemeSepia;

  @NonNull
  public final ImageView checkDark;

  @NonNull
  public final ImageView checkSepia;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutAppearance;

  @NonNull
  public final ThemePreviewView previewDark;

  @NonNull
  public final ThemePreviewView previewSepia;

  @NonNull
  public final NestedScrollView scrollAppearance;

  @NonNull
  public final SwitchMaterial switchFollowSystem;

  @NonNull
  public final RelativeLayout topBarAppearance;

  @NonNull
  public final TextView txtActiveThemeDesc;

  @NonNull
  public final TextView txtActiveThemeName;

  @NonNull
  public final TextView txtAppearanceTitle;

  @NonNull
  public final TextView txtDescDark;

  @NonNull
  public final TextView txtDescSepia;

  @NonNull
  public final TextView txtSelectThemeHeader;

  @NonNull
  public final TextView txtTitleDark;

  @NonNull
  public final TextView txtTitleSepia;

  /**
   * Stores the views that bind has already resolved, without checking them, so the non-null
   * guarantee on the fields rests entirely on bind.
   */
  private ActivityAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAppearanceBack, @NonNull MaterialButton btnResetTheme,
      @NonNull MaterialCardView cardActiveThemeHeader, @NonNull MaterialCardView cardFollowSystem,
      @NonNull MaterialCardView cardThemeDark, @NonNull MaterialCardView cardThemeSepia,
      @NonNull ImageView checkDark, @NonNull ImageView checkSepia,
      @NonNull ConstraintLayout layoutAppearance, @NonNull ThemePreviewView previewDark,
      @NonNull ThemePreviewView previewSepia, @NonNull NestedScrollView scrollAppearance,
      @NonNull SwitchMaterial switchFollowSystem, @NonNull RelativeLayout topBarAppearance,
      @NonNull TextView txtActiveThemeDesc, @NonNull TextView txtActiveThemeName,
      @NonNull TextView txtAppearanceTitle, @NonNull TextView txtDescDark,
      @NonNull TextView txtDescSepia, @NonNull TextView txtSelectThemeHeader,
      @NonNull TextView txtTitleDark, @NonNull TextView txtTitleSepia) {
    this.rootView = rootView;
    this.btnAppearanceBack = btnAppearanceBack;
    this.btnResetTheme = btnResetTheme;
    this.cardActiveThemeHeader = cardActiveThemeHeader;
    this.cardFollowSystem = cardFollowSystem;
    this.cardThemeDark = cardThemeDark;
    this.cardThemeSepia = cardThemeSepia;
    this.checkDark = checkDark;
    this.checkSepia = checkSepia;
    this.layoutAppearance = layoutAppearance;
    this.previewDark = previewDark;
    this.previewSepia = previewSepia;
    this.scrollAppearance = scrollAppearance;
    this.switchFollowSystem = switchFollowSystem;
    this.topBarAppearance = topBarAppearance;
    this.txtActiveThemeDesc = txtActiveThemeDesc;
    this.txtActiveThemeName = txtActiveThemeName;
    this.txtAppearanceTitle = txtAppearanceTitle;
    this.txtDescDark = txtDescDark;
    this.txtDescSepia = txtDescSepia;
    this.txtSelectThemeHeader = txtSelectThemeHeader;
    this.txtTitleDark = txtTitleDark;
    this.txtTitleSepia = txtTitleSepia;
  }

  /**
   * Returns the top-level ConstraintLayout under which every field was found.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes are not resolved
   * against any parent and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build the root's layout params even when it is not attached; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately, so bind receives the
    // layout root itself rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if a view is missing the exception is thrown with the
    // root already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs; the root must also be a ConstraintLayout, or
   * the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityAppearanceBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found; only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.btnAppearanceBack;
      // findChildViewById searches below the root, and its result is cast to the declared type, so
      // a view with the right ID but a different class throws ClassCastException here.
      ImageButton btnAppearanceBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAppearanceBack == null) {
        break missingId;
      }

      id = R.id.btnResetTheme;
      MaterialButton btnResetTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTheme == null) {
        break missingId;
      }

      id = R.id.cardActiveThemeHeader;
      MaterialCardView cardActiveThemeHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveThemeHeader == null) {
        break missingId;
      }

      id = R.id.cardFollowSystem;
      MaterialCardView cardFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (cardFollowSystem == null) {
        break missingId;
      }

      id = R.id.cardThemeDark;
      MaterialCardView cardThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (cardThemeDark == null) {
        break missingId;
      }

      id = R.id.cardThemeSepia;
      MaterialCardView cardThemeSepia = ViewBindings.findChildViewById(rootView, id);
      if (cardThemeSepia == null) {
        break missingId;
      }

      id = R.id.checkDark;
      ImageView checkDark = ViewBindings.findChildViewById(rootView, id);
      if (checkDark == null) {
        break missingId;
      }

      id = R.id.checkSepia;
      ImageView checkSepia = ViewBindings.findChildViewById(rootView, id);
      if (checkSepia == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another class fails here after the first eight
      // views were found but before previewDark is checked.
      ConstraintLayout layoutAppearance = (ConstraintLayout) rootView;

      id = R.id.previewDark;
      ThemePreviewView previewDark = ViewBindings.findChildViewById(rootView, id);
      if (previewDark == null) {
        break missingId;
      }

      id = R.id.previewSepia;
      ThemePreviewView previewSepia = ViewBindings.findChildViewById(rootView, id);
      if (previewSepia == null) {
        break missingId;
      }

      id = R.id.scrollAppearance;
      NestedScrollView scrollAppearance = ViewBindings.findChildViewById(rootView, id);
      if (scrollAppearance == null) {
        break missingId;
      }

      id = R.id.switchFollowSystem;
      SwitchMaterial switchFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowSystem == null) {
        break missingId;
      }

      id = R.id.topBarAppearance;
      RelativeLayout topBarAppearance = ViewBindings.findChildViewById(rootView, id);
      if (topBarAppearance == null) {
        break missingId;
      }

      id = R.id.txtActiveThemeDesc;
      TextView txtActiveThemeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveThemeDesc == null) {
        break missingId;
      }

      id = R.id.txtActiveThemeName;
      TextView txtActiveThemeName = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveThemeName == null) {
        break missingId;
      }

      id = R.id.txtAppearanceTitle;
      TextView txtAppearanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppearanceTitle == null) {
        break missingId;
      }

      id = R.id.txtDescDark;
      TextView txtDescDark = ViewBindings.findChildViewById(rootView, id);
      if (txtDescDark == null) {
        break missingId;
      }

      id = R.id.txtDescSepia;
      TextView txtDescSepia = ViewBindings.findChildViewById(rootView, id);
      if (txtDescSepia == null) {
        break missingId;
      }

      id = R.id.txtSelectThemeHeader;
      TextView txtSelectThemeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectThemeHeader == null) {
        break missingId;
      }

      id = R.id.txtTitleDark;
      TextView txtTitleDark = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDark == null) {
        break missingId;
      }

      id = R.id.txtTitleSepia;
      TextView txtTitleSepia = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSepia == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; the same cast already succeeded for
      // layoutAppearance above.
      return new ActivityAppearanceBinding((ConstraintLayout) rootView, btnAppearanceBack,
          btnResetTheme, cardActiveThemeHeader, cardFollowSystem, cardThemeDark, cardThemeSepia,
          checkDark, checkSepia, layoutAppearance, previewDark, previewSepia, scrollAppearance,
          switchFollowSystem, topBarAppearance, txtActiveThemeDesc, txtActiveThemeName,
          txtAppearanceTitle, txtDescDark, txtDescSepia, txtSelectThemeHeader, txtTitleDark,
          txtTitleSepia);
    }
    // Turns the numeric ID into its package:type/entry name. If checkDark and previewDark are both
    // absent, only checkDark is reported, because the lookups stop at the first failure.
    // getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name; NullPointerException is unchecked,
    // so bind and both inflate overloads declare no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
