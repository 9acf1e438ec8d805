/*
 * Binds R.layout.item_novel_horizontal. Its MaterialCardView root is exposed both as rootView and
 * as cardHNovel, along with five required descendants: an ImageView and four TextViews. The
 * inflate methods build the tree and always finish through bind. bind casts the root and then
 * looks up each descendant by id in the order written, throwing on the first one not found.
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

public final class ItemNovelHorizontalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Shares its reference with rootView, so getRoot and cardHNovel return the same card.
   */
  @NonNull
  public final MaterialCardView cardHNovel;

  @NonNull
  public final ImageView imgHNovelCover;

  @NonNull
  public final TextView txtHNovelBadge;

  @NonNull
  public final TextView txtHNovelCategory;

  @NonNull
  public final TextView txtHNovelRank;

  @NonNull
  public final TextView txtHNovelTitle;

  private ItemNovelHorizontalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardHNovel, @NonNull ImageView imgHNovelCover,
      @NonNull TextView txtHNovelBadge, @NonNull TextView txtHNovelCategory,
      @NonNull TextView txtHNovelRank, @NonNull TextView txtHNovelTitle) {
    this.rootView = rootView;
    this.cardHNovel = cardHNovel;
    this.imgHNovelCover = imgHNovelCover;
    this.txtHNovelBadge = txtHNovelBadge;
    this.txtHNovelCategory = txtHNovelCategory;
    this.txtHNovelRank = txtHNovelRank;
    this.txtHNovelTitle = txtHNovelTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create the root's layout params, since
    // attachToRoot is false. The root is added by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_novel_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelHorizontalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast rather than looked up, so no id is set for it. A root that is
      // not a MaterialCardView throws ClassCastException here.
      MaterialCardView cardHNovel = (MaterialCardView) rootView;

      id = R.id.imgHNovelCover;
      ImageView imgHNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (imgHNovelCover == null) {
        break missingId;
      }

      id = R.id.txtHNovelBadge;
      TextView txtHNovelBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtHNovelBadge == null) {
        break missingId;
      }

      id = R.id.txtHNovelCategory;
      TextView txtHNovelCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtHNovelCategory == null) {
        break missingId;
      }

      // If both txtHNovelRank and txtHNovelTitle are absent, the break happens here and the
      // message names txtHNovelRank only, since the later lookup never runs.
      id = R.id.txtHNovelRank;
      TextView txtHNovelRank = ViewBindings.findChildViewById(rootView, id);
      if (txtHNovelRank == null) {
        break missingId;
      }

      id = R.id.txtHNovelTitle;
      TextView txtHNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHNovelTitle == null) {
        break missingId;
      }

      return new ItemNovelHorizontalBinding((MaterialCardView) rootView, cardHNovel, imgHNovelCover,
          txtHNovelBadge, txtHNovelCategory, txtHNovelRank, txtHNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
