/*
 * Wraps the chat rules header layout, whose only exposed view is its CardView root, and looks up
 * no child views. inflate creates the layout and bind wraps it, so the binding is just a typed
 * handle on the root.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.melvevik.app.R;

public final class ItemChatRulesHeaderBinding {
  @NonNull
  private final CardView rootView;

  private ItemChatRulesHeaderBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRulesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRulesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_rules_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRulesHeaderBinding bind(@NonNull View rootView) {
    // This explicit check stands in for child lookups, so a null root fails here with the message
    // rootView. A root that is not a CardView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatRulesHeaderBinding((CardView) rootView);
  }
}
