/*
 * Wraps R.layout.item_genre, whose root must be a LinearLayout holding a MaterialCardView, an
 * ImageView and a TextView, and exposes those views as final fields. Both inflate methods end in
 * bind, and a tree inflated elsewhere can be passed to bind directly. bind looks up each child by
 * id and stops at the first one missing, throwing rather than returning a partly filled binding.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardGenre;

  @NonNull
  public final ImageView imgGenre;

  @NonNull
  public final TextView txtGenreName;

  private ItemGenreBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardGenre,
      @NonNull ImageView imgGenre, @NonNull TextView txtGenreName) {
    this.rootView = rootView;
    this.cardGenre = cardGenre;
    this.imgGenre = imgGenre;
    this.txtGenreName = txtGenreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build the root's layout
    // params from parent without adding it. Attaching happens on the next lines instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardGenre;
      MaterialCardView cardGenre = ViewBindings.findChildViewById(rootView, id);
      if (cardGenre == null) {
        break missingId;
      }

      id = R.id.imgGenre;
      ImageView imgGenre = ViewBindings.findChildViewById(rootView, id);
      if (imgGenre == null) {
        break missingId;
      }

      id = R.id.txtGenreName;
      TextView txtGenreName = ViewBindings.findChildViewById(rootView, id);
      if (txtGenreName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemGenreBinding((LinearLayout) rootView, cardGenre, imgGenre, txtGenreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
