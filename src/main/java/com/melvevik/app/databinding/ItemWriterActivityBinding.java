/*
 * Provides typed access to the five TextViews inside the item_writer_activity card, including
 * btnActivityRead, which is bound as a TextView. inflate expands the layout, optionally attaches
 * it, and passes the root to bind. bind resolves btn_activity_read, content, tag, time and title
 * in that order and returns a binding only when all five exist.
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

public final class ItemWriterActivityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as TextView, so the view with this id in the layout must be a TextView or a subclass;
   * otherwise the cast in bind fails.
   */
  @NonNull
  public final TextView btnActivityRead;

  @NonNull
  public final TextView txtActivityContent;

  @NonNull
  public final TextView txtActivityTag;

  @NonNull
  public final TextView txtActivityTime;

  @NonNull
  public final TextView txtActivityTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemWriterActivityBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnActivityRead, @NonNull TextView txtActivityContent,
      @NonNull TextView txtActivityTag, @NonNull TextView txtActivityTime,
      @NonNull TextView txtActivityTitle) {
    this.rootView = rootView;
    this.btnActivityRead = btnActivityRead;
    this.txtActivityContent = txtActivityContent;
    this.txtActivityTag = txtActivityTag;
    this.txtActivityTime = txtActivityTime;
    this.txtActivityTitle = txtActivityTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_writer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriterActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A labelled block stands in for five nested ifs: each failed lookup breaks straight to the
    // error path, skipping the remaining lookups and the constructor. For example, if
    // txt_activity_tag is missing, the first two views have been found, id equals
    // R.id.txt_activity_tag, and time and title are never searched.
    missingId: {
      id = R.id.btn_activity_read;
      TextView btnActivityRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnActivityRead == null) {
        break missingId;
      }

      id = R.id.txt_activity_content;
      TextView txtActivityContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActivityContent == null) {
        break missingId;
      }

      id = R.id.txt_activity_tag;
      TextView txtActivityTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTag == null) {
        break missingId;
      }

      id = R.id.txt_activity_time;
      TextView txtActivityTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTime == null) {
        break missingId;
      }

      id = R.id.txt_activity_title;
      TextView txtActivityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      return new ItemWriterActivityBinding((MaterialCardView) rootView, btnActivityRead,
          txtActivityContent, txtActivityTag, txtActivityTime, txtActivityTitle);
    }
    // getResourceName turns the numeric id into a "package:id/name" string for the message. It
    // throws Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
