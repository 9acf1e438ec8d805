/*
 * Binds the event card layout, whose MaterialCardView root also fills cardEventItem. It also binds
 * date, description and title texts and the plain View viewEventUnreadDot. bind checks each of the
 * four children in turn and throws at once with the missing id's resource name, without a labelled
 * block.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemEventBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as the private rootView, because bind assigns it by casting the root
   * instead of searching for a child.
   */
  @NonNull
  public final MaterialCardView cardEventItem;

  @NonNull
  public final TextView txtEventDate;

  @NonNull
  public final TextView txtEventDescription;

  @NonNull
  public final TextView txtEventTitle;

  @NonNull
  public final View viewEventUnreadDot;

  private ItemEventBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardEventItem, @NonNull TextView txtEventDate,
      @NonNull TextView txtEventDescription, @NonNull TextView txtEventTitle,
      @NonNull View viewEventUnreadDot) {
    this.rootView = rootView;
    this.cardEventItem = cardEventItem;
    this.txtEventDate = txtEventDate;
    this.txtEventDescription = txtEventDescription;
    this.txtEventTitle = txtEventTitle;
    this.viewEventUnreadDot = viewEventUnreadDot;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a parent, the root gets that parent's layout params. Attachment
    // happens only in the next branch, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, so cardEventItem needs no null check. A root that
    // is not a MaterialCardView throws ClassCastException here, before any child is looked up.
    MaterialCardView cardEventItem = (MaterialCardView) rootView;
    TextView txtEventDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEventDate);
    if (txtEventDate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtEventDate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtEventDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEventDescription);
    if (txtEventDescription == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtEventDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtEventTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEventTitle);
    if (txtEventTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtEventTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No cast is needed because the field accepts any View type, so only the view's absence can
    // fail here.
    View viewEventUnreadDot = ViewBindings.findChildViewById(rootView, R.id.viewEventUnreadDot);
    if (viewEventUnreadDot == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewEventUnreadDot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as rootView and once through cardEventItem, so both fields
    // reference the same card.
    return new ItemEventBinding((MaterialCardView) rootView, cardEventItem, txtEventDate,
        txtEventDescription, txtEventTitle, viewEventUnreadDot);
  }
}
