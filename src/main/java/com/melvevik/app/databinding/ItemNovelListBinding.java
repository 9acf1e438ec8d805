/*
 * Binds R.layout.item_novel_list, a MaterialCardView root with five required descendants (an
 * ImageView and four TextViews), and keeps them in final fields. inflate builds and binds in one
 * step, and bind alone wraps an existing tree. Every descendant is found by id, and bind either
 * returns a fully populated binding or throws naming the first id it could not find.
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

public final class ItemNovelListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFreeBadge;

  @NonNull
  public final TextView txtTitle;

  private ItemNovelListBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgCover,
      @NonNull TextView txtAuthor, @NonNull TextView txtDescription, @NonNull TextView txtFreeBadge,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtAuthor = txtAuthor;
    this.txtDescription = txtDescription;
    this.txtFreeBadge = txtFreeBadge;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attachToRoot is false. The root is attached by
    // the explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_novel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the shared error path after the block, and a complete pass
    // returns from inside it.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtFreeBadge;
      TextView txtFreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeBadge == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemNovelListBinding((MaterialCardView) rootView, imgCover, txtAuthor,
          txtDescription, txtFreeBadge, txtTitle);
    }
    // For a tree lacking txtAuthor, id is R.id.txtAuthor when the break happens. The message then
    // ends with that id's qualified name, such as package:id/txtAuthor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
