/*
 * Binds the comment row layout: a ConstraintLayout root holding the author and spoiler badges, the
 * delete, like and reply text buttons, and an avatar card with its image and initials text. It
 * also holds the content column, the spoiler warning, the time and the username. Both inflate
 * overloads lead into bind, which resolves thirteen child views in a fixed order and stops at the
 * first absent one, reporting its resource name. Callers keep the returned instance, fill or wire
 * up the row through its final fields, and place getRoot's view in a parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeAuthor;

  @NonNull
  public final TextView badgeSpoiler;

  /**
   * btnDelete, btnLike and btnReply are typed as TextView, so any click behaviour is set on
   * TextView instances.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnReply;

  /**
   * cardAvatar, imgAvatar and txtAvatarInitials are three separate required views, and bind
   * rejects a layout that lacks any one of them.
   */
  @NonNull
  public final MaterialCardView cardAvatar;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout layoutCommentContent;

  @NonNull
  public final TextView txtAvatarInitials;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSpoilerWarning;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUsername;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeAuthor,
      @NonNull TextView badgeSpoiler, @NonNull TextView btnDelete, @NonNull TextView btnLike,
      @NonNull TextView btnReply, @NonNull MaterialCardView cardAvatar, @NonNull ImageView imgAvatar,
      @NonNull LinearLayout layoutCommentContent, @NonNull TextView txtAvatarInitials,
      @NonNull TextView txtContent, @NonNull TextView txtSpoilerWarning, @NonNull TextView txtTime,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.badgeAuthor = badgeAuthor;
    this.badgeSpoiler = badgeSpoiler;
    this.btnDelete = btnDelete;
    this.btnLike = btnLike;
    this.btnReply = btnReply;
    this.cardAvatar = cardAvatar;
    this.imgAvatar = imgAvatar;
    this.layoutCommentContent = layoutCommentContent;
    this.txtAvatarInitials = txtAvatarInitials;
    this.txtContent = txtContent;
    this.txtSpoilerWarning = txtSpoilerWarning;
    this.txtTime = txtTime;
    this.txtUsername = txtUsername;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the addView step below handles attachment
    // so that attachToParent controls it. A true flag with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. The labelled block lets each null result exit with id still
    // pointing at the absent view.
    int id;
    // Lookup order decides which id is reported when several are missing. If both btnLike and
    // txtTime are absent, the break happens on the fourth lookup, at btnLike, and txtTime is never
    // checked.
    missingId: {
      id = R.id.badgeAuthor;
      TextView badgeAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeAuthor == null) {
        break missingId;
      }

      id = R.id.badgeSpoiler;
      TextView badgeSpoiler = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeSpoiler == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnLike;
      TextView btnLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnReply;
      TextView btnReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.cardAvatar;
      MaterialCardView cardAvatar = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layoutCommentContent;
      LinearLayout layoutCommentContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentContent == null) {
        break missingId;
      }

      id = R.id.txtAvatarInitials;
      TextView txtAvatarInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAvatarInitials == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtSpoilerWarning;
      TextView txtSpoilerWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSpoilerWarning == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned views. Casting the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) rootView, badgeAuthor, badgeSpoiler,
          btnDelete, btnLike, btnReply, cardAvatar, imgAvatar, layoutCommentContent,
          txtAvatarInitials, txtContent, txtSpoilerWarning, txtTime, txtUsername);
    }
    // getResourceName converts the stored id into its package-qualified resource name, so the
    // exception message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
