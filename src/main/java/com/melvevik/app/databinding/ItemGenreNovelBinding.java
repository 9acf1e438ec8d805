/*
 * Holds the views of R.layout.item_genre_novel: a MaterialCardView root and nine required
 * descendants, which are an ImageView, a RelativeLayout and seven TextViews. The three-argument
 * inflate builds the view tree, and bind resolves every child by id in a fixed order, so an
 * instance exists only when all nine were found. A tree that lacks any of them makes bind throw a
 * NullPointerException naming the first absent id. A root of another type fails the cast when the
 * binding is constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemGenreNovelBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as MaterialCardView rather
   * than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgGenreCover;

  @NonNull
  public final RelativeLayout layoutGenrePlaceholder;

  @NonNull
  public final TextView txtGenreDescription;

  @NonNull
  public final TextView txtGenrePlaceholderChar;

  @NonNull
  public final TextView txtGenrePopularity;

  @NonNull
  public final TextView txtGenreRankIndex;

  @NonNull
  public final TextView txtGenreScore;

  @NonNull
  public final TextView txtGenreTags;

  @NonNull
  public final TextView txtGenreTitle;

  private ItemGenreNovelBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgGenreCover,
      @NonNull RelativeLayout layoutGenrePlaceholder, @NonNull TextView txtGenreDescription,
      @NonNull TextView txtGenrePlaceholderChar, @NonNull TextView txtGenrePopularity,
      @NonNull TextView txtGenreRankIndex, @NonNull TextView txtGenreScore,
      @NonNull TextView txtGenreTags, @NonNull TextView txtGenreTitle) {
    this.rootView = rootView;
    this.imgGenreCover = imgGenreCover;
    this.layoutGenrePlaceholder = layoutGenrePlaceholder;
    this.txtGenreDescription = txtGenreDescription;
    this.txtGenrePlaceholderChar = txtGenrePlaceholderChar;
    this.txtGenrePopularity = txtGenrePopularity;
    this.txtGenreRankIndex = txtGenreRankIndex;
    this.txtGenreScore = txtGenreScore;
    this.txtGenreTags = txtGenreTags;
    this.txtGenreTitle = txtGenreTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to create layout params for the
    // root's layout_ attributes, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to derive the root's layout params, because attachToRoot is always
    // false. Attaching is done below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_genre_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreNovelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break, while a full pass reaches the return inside the block.
    missingId: {
      id = R.id.imgGenreCover;
      ImageView imgGenreCover = ViewBindings.findChildViewById(rootView, id);
      if (imgGenreCover == null) {
        break missingId;
      }

      id = R.id.layoutGenrePlaceholder;
      RelativeLayout layoutGenrePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenrePlaceholder == null) {
        break missingId;
      }

      id = R.id.txtGenreDescription;
      TextView txtGenreDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreDescription == null) {
        break missingId;
      }

      // Lookups run in the order written. If txtGenrePlaceholderChar and txtGenreScore were both
      // absent, the break happens here with id set to R.id.txtGenrePlaceholderChar, so only that
      // name is reported.
      id = R.id.txtGenrePlaceholderChar;
      TextView txtGenrePlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (txtGenrePlaceholderChar == null) {
        break missingId;
      }

      id = R.id.txtGenrePopularity;
      TextView txtGenrePopularity = ViewBindings.findChildViewById(rootView, id);
      if (txtGenrePopularity == null) {
        break missingId;
      }

      id = R.id.txtGenreRankIndex;
      TextView txtGenreRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreRankIndex == null) {
        break missingId;
      }

      id = R.id.txtGenreScore;
      TextView txtGenreScore = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreScore == null) {
        break missingId;
      }

      id = R.id.txtGenreTags;
      TextView txtGenreTags = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreTags == null) {
        break missingId;
      }

      id = R.id.txtGenreTitle;
      TextView txtGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreTitle == null) {
        break missingId;
      }

      return new ItemGenreNovelBinding((MaterialCardView) rootView, imgGenreCover,
          layoutGenrePlaceholder, txtGenreDescription, txtGenrePlaceholderChar, txtGenrePopularity,
          txtGenreRankIndex, txtGenreScore, txtGenreTags, txtGenreTitle);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/txtGenreTitle,
    // so the message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
