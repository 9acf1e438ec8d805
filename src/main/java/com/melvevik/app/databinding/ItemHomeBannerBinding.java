/*
 * Binds R.layout.item_home_banner. Its MaterialCardView root also serves as the cardHomeBanner
 * field, alongside four descendants: a second MaterialCardView, an ImageView and two TextViews.
 * inflate builds the tree and hands it to bind. bind looks up the four descendants by id and
 * returns a binding only when each is present; otherwise it throws naming the first one missing.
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

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardBannerCover;

  /**
   * Refers to the same object as rootView, so changes made through cardHomeBanner and through
   * getRoot act on one view.
   */
  @NonNull
  public final MaterialCardView cardHomeBanner;

  @NonNull
  public final ImageView imgBannerCover;

  @NonNull
  public final TextView txtBannerDescription;

  @NonNull
  public final TextView txtBannerTitle;

  private ItemHomeBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardBannerCover, @NonNull MaterialCardView cardHomeBanner,
      @NonNull ImageView imgBannerCover, @NonNull TextView txtBannerDescription,
      @NonNull TextView txtBannerTitle) {
    this.rootView = rootView;
    this.cardBannerCover = cardBannerCover;
    this.cardHomeBanner = cardHomeBanner;
    this.imgBannerCover = imgBannerCover;
    this.txtBannerDescription = txtBannerDescription;
    this.txtBannerTitle = txtBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the root's layout params come from parent without
    // attaching it. Attachment is done by hand below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardBannerCover;
      MaterialCardView cardBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (cardBannerCover == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never be the missing view and
      // id is not updated for it. id still holds R.id.cardBannerCover until the next assignment.
      MaterialCardView cardHomeBanner = (MaterialCardView) rootView;

      id = R.id.imgBannerCover;
      ImageView imgBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerCover == null) {
        break missingId;
      }

      id = R.id.txtBannerDescription;
      TextView txtBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerDescription == null) {
        break missingId;
      }

      id = R.id.txtBannerTitle;
      TextView txtBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerTitle == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((MaterialCardView) rootView, cardBannerCover, cardHomeBanner,
          imgBannerCover, txtBannerDescription, txtBannerTitle);
    }
    // The name comes from the id the failing lookup stored, so it always matches the first
    // descendant that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
