/*
 * Holds direct references to the views of the sent chat message row so callers can set the image,
 * quote, reactions, body, time and role badge without repeated lookups. Either inflate overload
 * creates the layout and passes its root to bind. bind finds all nine child views by id and fails
 * fast, naming the id, if any one is absent. The instance does not change after construction, and
 * getRoot returns the outer LinearLayout that a list or container places on screen.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemChatMessageSentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardMessageImage;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final LinearLayout layoutQuote;

  @NonNull
  public final LinearLayout layoutReactions;

  @NonNull
  public final TextView txtMessageBody;

  @NonNull
  public final TextView txtMessageTime;

  @NonNull
  public final TextView txtQuoteContent;

  @NonNull
  public final TextView txtQuoteUser;

  @NonNull
  public final TextView txtRoleBadge;

  private ItemChatMessageSentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardMessageImage, @NonNull ImageView imgMessage,
      @NonNull LinearLayout layoutQuote, @NonNull LinearLayout layoutReactions,
      @NonNull TextView txtMessageBody, @NonNull TextView txtMessageTime,
      @NonNull TextView txtQuoteContent, @NonNull TextView txtQuoteUser,
      @NonNull TextView txtRoleBadge) {
    this.rootView = rootView;
    this.cardMessageImage = cardMessageImage;
    this.imgMessage = imgMessage;
    this.layoutQuote = layoutQuote;
    this.layoutReactions = layoutReactions;
    this.txtMessageBody = txtMessageBody;
    this.txtMessageTime = txtMessageTime;
    this.txtQuoteContent = txtQuoteContent;
    this.txtQuoteUser = txtQuoteUser;
    this.txtRoleBadge = txtRoleBadge;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build matching layout params for the
    // root. attachToRoot stays false, so attaching happens in the explicit step below or not at
    // all.
    View root = inflater.inflate(R.layout.item_chat_message_sent, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageSentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // not found.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block. For example, if
    // imgMessage is absent, the break leaves id at R.id.imgMessage and the seven later lookups are
    // skipped.
    missingId: {
      id = R.id.cardMessageImage;
      MaterialCardView cardMessageImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMessageImage == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      ImageView imgMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.layoutQuote;
      LinearLayout layoutQuote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutQuote == null) {
        break missingId;
      }

      id = R.id.layoutReactions;
      LinearLayout layoutReactions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReactions == null) {
        break missingId;
      }

      id = R.id.txtMessageBody;
      TextView txtMessageBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageBody == null) {
        break missingId;
      }

      id = R.id.txtMessageTime;
      TextView txtMessageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageTime == null) {
        break missingId;
      }

      id = R.id.txtQuoteContent;
      TextView txtQuoteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtQuoteContent == null) {
        break missingId;
      }

      id = R.id.txtQuoteUser;
      TextView txtQuoteUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtQuoteUser == null) {
        break missingId;
      }

      id = R.id.txtRoleBadge;
      TextView txtRoleBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRoleBadge == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ItemChatMessageSentBinding((LinearLayout) rootView, cardMessageImage, imgMessage,
          layoutQuote, layoutReactions, txtMessageBody, txtMessageTime, txtQuoteContent,
          txtQuoteUser, txtRoleBadge);
    }
    // Turns the numeric id into its resource name so the exception message says which layout
    // element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
