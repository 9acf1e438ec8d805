/*
 * Holds typed references to the views of the activity_chat layout, whose root is a RelativeLayout.
 * Either inflate overload produces the view tree and hands it to bind. bind looks up twenty-one
 * child IDs in a fixed order and builds the object only when all of them are present. Callers can
 * then reach the views through the public fields and the root through getRoot, without calling
 * findViewById again. The view objects are shared with the hierarchy on screen, not copied.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

/**
 * Only bind can create an instance, so no instance exists with a field left null.
 */
public final class ActivityChatBinding {
  /**
   * Private root of the layout; the cast to RelativeLayout happens in bind, after every child
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageButton btnAttach;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCancelReply;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final CardView btnSendContainer;

  @NonNull
  public final ImageButton btnSticker;

  @NonNull
  public final ImageView btnTogglePinned;

  @NonNull
  public final LinearLayout btnViewStore;

  @NonNull
  public final CardView cardGroupAvatar;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMessageInput;

  @NonNull
  public final CardView layoutNotEligibleBanner;

  @NonNull
  public final LinearLayout layoutPinnedBanner;

  @NonNull
  public final LinearLayout layoutReplyPreview;

  @NonNull
  public final RecyclerView rvChatMessages;

  @NonNull
  public final TextView txtPinnedContent;

  @NonNull
  public final TextView txtPinnedTitle;

  @NonNull
  public final TextView txtReplyContent;

  @NonNull
  public final TextView txtReplyUser;

  /**
   * Assigns each resolved view to its field, in the same order that bind passes them.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull ImageButton btnAttach,
      @NonNull ImageView btnBack, @NonNull ImageView btnCancelReply, @NonNull ImageButton btnSend,
      @NonNull CardView btnSendContainer, @NonNull ImageButton btnSticker,
      @NonNull ImageView btnTogglePinned, @NonNull LinearLayout btnViewStore,
      @NonNull CardView cardGroupAvatar, @NonNull EditText editMessage,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutMessageInput,
      @NonNull CardView layoutNotEligibleBanner, @NonNull LinearLayout layoutPinnedBanner,
      @NonNull LinearLayout layoutReplyPreview, @NonNull RecyclerView rvChatMessages,
      @NonNull TextView txtPinnedContent, @NonNull TextView txtPinnedTitle,
      @NonNull TextView txtReplyContent, @NonNull TextView txtReplyUser) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.btnCancelReply = btnCancelReply;
    this.btnSend = btnSend;
    this.btnSendContainer = btnSendContainer;
    this.btnSticker = btnSticker;
    this.btnTogglePinned = btnTogglePinned;
    this.btnViewStore = btnViewStore;
    this.cardGroupAvatar = cardGroupAvatar;
    this.editMessage = editMessage;
    this.layoutHeader = layoutHeader;
    this.layoutMessageInput = layoutMessageInput;
    this.layoutNotEligibleBanner = layoutNotEligibleBanner;
    this.layoutPinnedBanner = layoutPinnedBanner;
    this.layoutReplyPreview = layoutReplyPreview;
    this.rvChatMessages = rvChatMessages;
    this.txtPinnedContent = txtPinnedContent;
    this.txtPinnedTitle = txtPinnedTitle;
    this.txtReplyContent = txtReplyContent;
    this.txtReplyUser = txtReplyUser;
  }

  /**
   * Returns the RelativeLayout at the top of the chat layout; it is the view to attach or set as
   * content.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and attachToParent false,
   * so the result is a detached tree.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, so callers that
   * pass true must supply a parent.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false, so the returned view is always the layout root that
    // bind expects, never the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported here, after the optional attach has already happened.
    return bind(root);
  }

  /**
   * The field types are what the lookups cast to, so changing a view's class in the layout needs
   * the matching type change here or binding fails with ClassCastException.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Breaking out of this labeled block skips the return; id then still holds the last ID that
    // was tried, which is the missing one.
    missingId: {
      id = R.id.bottomContainer;
      // Returns null when no view below the root has this ID, which triggers the break on the next
      // line.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnAttach;
      ImageButton btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelReply;
      ImageView btnCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReply == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSendContainer;
      CardView btnSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendContainer == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      ImageButton btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btnTogglePinned;
      ImageView btnTogglePinned = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePinned == null) {
        break missingId;
      }

      id = R.id.btnViewStore;
      LinearLayout btnViewStore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStore == null) {
        break missingId;
      }

      id = R.id.cardGroupAvatar;
      CardView cardGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardGroupAvatar == null) {
        break missingId;
      }

      id = R.id.editMessage;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutMessageInput;
      LinearLayout layoutMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageInput == null) {
        break missingId;
      }

      id = R.id.layoutNotEligibleBanner;
      CardView layoutNotEligibleBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEligibleBanner == null) {
        break missingId;
      }

      id = R.id.layoutPinnedBanner;
      LinearLayout layoutPinnedBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinnedBanner == null) {
        break missingId;
      }

      id = R.id.layoutReplyPreview;
      LinearLayout layoutReplyPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyPreview == null) {
        break missingId;
      }

      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      id = R.id.txtPinnedContent;
      TextView txtPinnedContent = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedContent == null) {
        break missingId;
      }

      id = R.id.txtPinnedTitle;
      TextView txtPinnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedTitle == null) {
        break missingId;
      }

      id = R.id.txtReplyContent;
      TextView txtReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyContent == null) {
        break missingId;
      }

      id = R.id.txtReplyUser;
      TextView txtReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyUser == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; a root that is not a RelativeLayout
      // still throws ClassCastException here, after those lookups.
      return new ActivityChatBinding((RelativeLayout) rootView, bottomContainer, btnAttach, btnBack,
          btnCancelReply, btnSend, btnSendContainer, btnSticker, btnTogglePinned, btnViewStore,
          cardGroupAvatar, editMessage, layoutHeader, layoutMessageInput, layoutNotEligibleBanner,
          layoutPinnedBanner, layoutReplyPreview, rvChatMessages, txtPinnedContent, txtPinnedTitle,
          txtReplyContent, txtReplyUser);
    }
    // Converts the int ID into its resource name, so a missing rvChatMessages is named in the
    // message rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate has to declare it; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
