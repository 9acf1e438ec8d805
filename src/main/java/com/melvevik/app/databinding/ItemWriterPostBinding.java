/*
 * Gives field access to the author name, content, date and time TextViews of the item_writer_post
 * card. Inflation goes through inflate, which passes the root to bind for the view search. bind
 * checks the four ids in order and throws on the first missing view, so a returned binding always
 * carries all four.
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
import com.melvevik.app.R;

public final class ItemWriterPostBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtPostAuthorName;

  @NonNull
  public final TextView txtPostContent;

  @NonNull
  public final TextView txtPostDate;

  @NonNull
  public final TextView txtPostTime;

  private ItemWriterPostBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView txtPostAuthorName, @NonNull TextView txtPostContent,
      @NonNull TextView txtPostDate, @NonNull TextView txtPostTime) {
    this.rootView = rootView;
    this.txtPostAuthorName = txtPostAuthorName;
    this.txtPostContent = txtPostContent;
    this.txtPostDate = txtPostDate;
    this.txtPostTime = txtPostTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriterPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's root layout attributes are not turned into layout params here,
    // and the card comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriterPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_writer_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriterPostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The block label lets each null check leave early while id keeps the last id tried. The code
    // after the block runs only on such a break, because the block's normal end is a return.
    missingId: {
      id = R.id.txt_post_author_name;
      TextView txtPostAuthorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPostAuthorName == null) {
        break missingId;
      }

      id = R.id.txt_post_content;
      TextView txtPostContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPostContent == null) {
        break missingId;
      }

      id = R.id.txt_post_date;
      TextView txtPostDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPostDate == null) {
        break missingId;
      }

      id = R.id.txt_post_time;
      TextView txtPostTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPostTime == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type surfaces as ClassCastException
      // only when every child is present.
      return new ItemWriterPostBinding((MaterialCardView) rootView, txtPostAuthorName,
          txtPostContent, txtPostDate, txtPostTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
