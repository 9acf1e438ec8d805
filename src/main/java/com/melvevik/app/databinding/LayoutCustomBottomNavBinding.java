/*
 * Binds the layout_custom_bottom_nav layout, a FrameLayout root that is also
 * customBottomNavContainer. It holds two background views, a tabs container and four tabs, each
 * tab having a LinearLayout, an ImageView icon and a TextView label. inflate routes through bind,
 * which takes the container from the root cast and then resolves fifteen children by id, stopping
 * at the first missing one. Every field is final and non-null once construction succeeds, so
 * callers can read any tab view without null checks for as long as they hold the binding.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class LayoutCustomBottomNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, taken from the root cast in bind, so no child lookup can report it
   * missing.
   */
  @NonNull
  public final FrameLayout customBottomNavContainer;

  @NonNull
  public final ImageView iconForYou;

  @NonNull
  public final ImageView iconGenre;

  @NonNull
  public final ImageView iconLibrary;

  @NonNull
  public final ImageView iconMe;

  /**
   * Declared as plain View, so bind does no cast for it and the layout may use any view class
   * under this id; the same holds for navSelectionBackground.
   */
  @NonNull
  public final View navBarBackground;

  @NonNull
  public final LinearLayout navForYou;

  @NonNull
  public final LinearLayout navGenre;

  @NonNull
  public final LinearLayout navLibrary;

  @NonNull
  public final LinearLayout navMe;

  @NonNull
  public final View navSelectionBackground;

  /**
   * Looked up independently of the four tab layouts; bind does not check that those tabs sit
   * inside it.
   */
  @NonNull
  public final LinearLayout navTabsContainer;

  @NonNull
  public final TextView textForYou;

  @NonNull
  public final TextView textGenre;

  @NonNull
  public final TextView textLibrary;

  @NonNull
  public final TextView textMe;

  private LayoutCustomBottomNavBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customBottomNavContainer, @NonNull ImageView iconForYou,
      @NonNull ImageView iconGenre, @NonNull ImageView iconLibrary, @NonNull ImageView iconMe,
      @NonNull View navBarBackground, @NonNull LinearLayout navForYou,
      @NonNull LinearLayout navGenre, @NonNull LinearLayout navLibrary,
      @NonNull LinearLayout navMe, @NonNull View navSelectionBackground,
      @NonNull LinearLayout navTabsContainer, @NonNull TextView textForYou,
      @NonNull TextView textGenre, @NonNull TextView textLibrary, @NonNull TextView textMe) {
    this.rootView = rootView;
    this.customBottomNavContainer = customBottomNavContainer;
    this.iconForYou = iconForYou;
    this.iconGenre = iconGenre;
    this.iconLibrary = iconLibrary;
    this.iconMe = iconMe;
    this.navBarBackground = navBarBackground;
    this.navForYou = navForYou;
    this.navGenre = navGenre;
    this.navLibrary = navLibrary;
    this.navMe = navMe;
    this.navSelectionBackground = navSelectionBackground;
    this.navTabsContainer = navTabsContainer;
    this.textForYou = textForYou;
    this.textGenre = textGenre;
    this.textLibrary = textLibrary;
    this.textMe = textMe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is requested. The addView below adds the
    // root, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomNavBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a FrameLayout throws ClassCastException at
      // once, ahead of any missing-view error.
      final FrameLayout customBottomNavContainer = (FrameLayout) rootView;

      // Lookups run in the alphabetical id order written here, icons first and labels last. For
      // example, a layout missing both icon_me and text_genre reports icon_me, since it is
      // searched earlier.
      id = R.id.icon_for_you;
      ImageView iconForYou = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconForYou == null) {
        break missingId;
      }

      id = R.id.icon_genre;
      ImageView iconGenre = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGenre == null) {
        break missingId;
      }

      id = R.id.icon_library;
      ImageView iconLibrary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLibrary == null) {
        break missingId;
      }

      id = R.id.icon_me;
      ImageView iconMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMe == null) {
        break missingId;
      }

      id = R.id.nav_bar_background;
      View navBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (navBarBackground == null) {
        break missingId;
      }

      id = R.id.nav_for_you;
      LinearLayout navForYou = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navForYou == null) {
        break missingId;
      }

      id = R.id.nav_genre;
      LinearLayout navGenre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navGenre == null) {
        break missingId;
      }

      id = R.id.nav_library;
      LinearLayout navLibrary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navLibrary == null) {
        break missingId;
      }

      id = R.id.nav_me;
      LinearLayout navMe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navMe == null) {
        break missingId;
      }

      id = R.id.nav_selection_background;
      View navSelectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (navSelectionBackground == null) {
        break missingId;
      }

      id = R.id.nav_tabs_container;
      LinearLayout navTabsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navTabsContainer == null) {
        break missingId;
      }

      id = R.id.text_for_you;
      TextView textForYou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textForYou == null) {
        break missingId;
      }

      id = R.id.text_genre;
      TextView textGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGenre == null) {
        break missingId;
      }

      id = R.id.text_library;
      TextView textLibrary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLibrary == null) {
        break missingId;
      }

      id = R.id.text_me;
      TextView textMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMe == null) {
        break missingId;
      }

      // All fifteen children were found when control reaches this return. The constructor stores
      // them plus the root twice, once as rootView and once as customBottomNavContainer.
      return new LayoutCustomBottomNavBinding((FrameLayout) rootView, customBottomNavContainer,
          iconForYou, iconGenre, iconLibrary, iconMe, navBarBackground, navForYou, navGenre,
          navLibrary, navMe, navSelectionBackground, navTabsContainer, textForYou, textGenre,
          textLibrary, textMe);
    }
    // The id here is the one that broke out of the block. For example, it is R.id.nav_library when
    // the four icons, navBarBackground, navForYou and navGenre were found but navLibrary was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
