/*
 * Binds R.layout.item_novel_featured, exposing its MaterialCardView root under two names, rootView
 * and cardFeaturedCover. It also exposes five descendants: a second card, an ImageView, a plain
 * View and two TextViews. inflate builds the tree and passes it to bind. bind casts the root first
 * and then looks up the five descendants by id, throwing on the first absent one so no partly
 * filled binding escapes.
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

public final class ItemNovelFeaturedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast instead of an id lookup.
   */
  @NonNull
  public final MaterialCardView cardFeaturedCover;

  @NonNull
  public final MaterialCardView cardOverlayDetails;

  @NonNull
  public final ImageView imgFeaturedCover;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imgFeaturedScrim;

  @NonNull
  public final TextView txtFeaturedBadge;

  @NonNull
  public final TextView txtFeaturedDesc;

  @NonNull
  public final TextView txtFeaturedTitle;

  private ItemNovelFeaturedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardFeaturedCover, @NonNull MaterialCardView cardOverlayDetails,
      @NonNull ImageView imgFeaturedCover, @NonNull View imgFeaturedScrim,
      @NonNull TextView txtFeaturedBadge, @NonNull TextView txtFeaturedDesc,
      @NonNull TextView txtFeaturedTitle) {
    this.rootView = rootView;
    this.cardFeaturedCover = cardFeaturedCover;
    this.cardOverlayDetails = cardOverlayDetails;
    this.imgFeaturedCover = imgFeaturedCover;
    this.imgFeaturedScrim = imgFeaturedScrim;
    this.txtFeaturedBadge = txtFeaturedBadge;
    this.txtFeaturedDesc = txtFeaturedDesc;
    this.txtFeaturedTitle = txtFeaturedTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. The addView below attaches
    // it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_novel_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelFeaturedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast precedes any id assignment, which is allowed because it cannot break out of the
      // block. A root of the wrong type fails here with ClassCastException before any lookup is
      // made.
      MaterialCardView cardFeaturedCover = (MaterialCardView) rootView;

      id = R.id.cardOverlayDetails;
      MaterialCardView cardOverlayDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlayDetails == null) {
        break missingId;
      }

      id = R.id.imgFeaturedCover;
      ImageView imgFeaturedCover = ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedCover == null) {
        break missingId;
      }

      id = R.id.imgFeaturedScrim;
      View imgFeaturedScrim = ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedScrim == null) {
        break missingId;
      }

      id = R.id.txtFeaturedBadge;
      TextView txtFeaturedBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedBadge == null) {
        break missingId;
      }

      id = R.id.txtFeaturedDesc;
      TextView txtFeaturedDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedDesc == null) {
        break missingId;
      }

      id = R.id.txtFeaturedTitle;
      TextView txtFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedTitle == null) {
        break missingId;
      }

      // rootView is cast again here. Both casts yield the same reference, so rootView and
      // cardFeaturedCover are identical.
      return new ItemNovelFeaturedBinding((MaterialCardView) rootView, cardFeaturedCover,
          cardOverlayDetails, imgFeaturedCover, imgFeaturedScrim, txtFeaturedBadge,
          txtFeaturedDesc, txtFeaturedTitle);
    }
    // id always holds the descendant whose lookup failed, because the root cast never breaks out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
