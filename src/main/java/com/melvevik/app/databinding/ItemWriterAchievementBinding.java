/*
 * Wraps the item_writer_achievement layout, a MaterialCardView root holding an icon ImageView and
 * three TextViews. Inflation through either overload ends in bind. bind checks the four children
 * in the order icon, date, description, title and only then calls the private constructor, so a
 * binding never exists with a child missing.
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

public final class ItemWriterAchievementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up first in bind, so if this view is absent its id is the one reported, whatever else
   * is missing.
   */
  @NonNull
  public final ImageView imgAchievementIcon;

  @NonNull
  public final TextView txtAchievementDate;

  @NonNull
  public final TextView txtAchievementDesc;

  @NonNull
  public final TextView txtAchievementTitle;

  private ItemWriterAchievementBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgAchievementIcon, @NonNull TextView txtAchievementDate,
      @NonNull TextView txtAchievementDesc, @NonNull TextView txtAchievementTitle) {
    this.rootView = rootView;
    this.imgAchievementIcon = imgAchievementIcon;
    this.txtAchievementDate = txtAchievementDate;
    this.txtAchievementDesc = txtAchievementDesc;
    this.txtAchievementTitle = txtAchievementTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriterAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriterAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching happens afterwards only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_writer_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriterAchievementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so when a null result breaks out of the labelled
    // block it still holds the failing id. For example, with the icon and date found but
    // txt_achievement_desc absent, the message ends with the resource name of
    // txt_achievement_desc.
    missingId: {
      id = R.id.img_achievement_icon;
      ImageView imgAchievementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAchievementIcon == null) {
        break missingId;
      }

      id = R.id.txt_achievement_date;
      TextView txtAchievementDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAchievementDate == null) {
        break missingId;
      }

      id = R.id.txt_achievement_desc;
      TextView txtAchievementDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAchievementDesc == null) {
        break missingId;
      }

      id = R.id.txt_achievement_title;
      TextView txtAchievementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAchievementTitle == null) {
        break missingId;
      }

      // Casting rootView to MaterialCardView throws ClassCastException if bind was given a root of
      // another type, even after all children were found.
      return new ItemWriterAchievementBinding((MaterialCardView) rootView, imgAchievementIcon,
          txtAchievementDate, txtAchievementDesc, txtAchievementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
