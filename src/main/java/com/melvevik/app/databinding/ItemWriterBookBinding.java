/*
 * Binds the item_writer_book card, a MaterialCardView holding a ShapeableImageView cover and six
 * TextViews. Both inflate overloads route to bind, which resolves all seven children by id in a
 * fixed order and fails on the first one that is absent. A caller that already holds an inflated
 * card root can call bind directly. The resulting fields are final and are assigned once in the
 * private constructor.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melvevik.app.R;

public final class ItemWriterBookBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only child that is not a TextView. bind casts it to ShapeableImageView, so a plain
   * ImageView under this id would throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgBookCover;

  @NonNull
  public final TextView txtBookCategory;

  @NonNull
  public final TextView txtBookChapters;

  @NonNull
  public final TextView txtBookRating;

  @NonNull
  public final TextView txtBookStatus;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtBookViews;

  private ItemWriterBookBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imgBookCover, @NonNull TextView txtBookCategory,
      @NonNull TextView txtBookChapters, @NonNull TextView txtBookRating,
      @NonNull TextView txtBookStatus, @NonNull TextView txtBookTitle,
      @NonNull TextView txtBookViews) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.txtBookCategory = txtBookCategory;
    this.txtBookChapters = txtBookChapters;
    this.txtBookRating = txtBookRating;
    this.txtBookStatus = txtBookStatus;
    this.txtBookTitle = txtBookTitle;
    this.txtBookViews = txtBookViews;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriterBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriterBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false means the inflater uses parent to build the root's
    // layout params but does not add the root. Adding it happens only through the addView below.
    View root = inflater.inflate(R.layout.item_writer_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached and detached roots are bound the same way, so an attached root stays in parent even
    // if bind then throws.
    return bind(root);
  }

  @NonNull
  public static ItemWriterBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order the ids are written here: cover, category, chapters, rating,
    // status, title, views. Because id is reassigned before each one, a layout lacking both
    // txt_book_rating and txt_book_views reports only txt_book_rating.
    missingId: {
      id = R.id.img_book_cover;
      ShapeableImageView imgBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.txt_book_category;
      TextView txtBookCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookCategory == null) {
        break missingId;
      }

      id = R.id.txt_book_chapters;
      TextView txtBookChapters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookChapters == null) {
        break missingId;
      }

      id = R.id.txt_book_rating;
      TextView txtBookRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookRating == null) {
        break missingId;
      }

      id = R.id.txt_book_status;
      TextView txtBookStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookStatus == null) {
        break missingId;
      }

      id = R.id.txt_book_title;
      TextView txtBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookTitle == null) {
        break missingId;
      }

      id = R.id.txt_book_views;
      TextView txtBookViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBookViews == null) {
        break missingId;
      }

      return new ItemWriterBookBinding((MaterialCardView) rootView, imgBookCover, txtBookCategory,
          txtBookChapters, txtBookRating, txtBookStatus, txtBookTitle, txtBookViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
