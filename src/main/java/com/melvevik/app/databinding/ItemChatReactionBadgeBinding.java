/*
 * Binds the reaction badge layout, a LinearLayout root with an emoji text and a count text, and
 * exposes both as final fields. The inflate overloads create the layout and delegate to bind. bind
 * looks up the two children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ItemChatReactionBadgeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtReactionCount;

  @NonNull
  public final TextView txtReactionEmoji;

  private ItemChatReactionBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtReactionCount, @NonNull TextView txtReactionEmoji) {
    this.rootView = rootView;
    this.txtReactionCount = txtReactionCount;
    this.txtReactionEmoji = txtReactionEmoji;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReactionBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReactionBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so it gets the parent's
    // layout params while the caller's flag decides attachment. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_reaction_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReactionBadgeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the missing view. For example, it stays at
    // R.id.txtReactionEmoji when only the count text exists.
    missingId: {
      id = R.id.txtReactionCount;
      TextView txtReactionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReactionCount == null) {
        break missingId;
      }

      id = R.id.txtReactionEmoji;
      TextView txtReactionEmoji = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReactionEmoji == null) {
        break missingId;
      }

      return new ItemChatReactionBadgeBinding((LinearLayout) rootView, txtReactionCount,
          txtReactionEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
