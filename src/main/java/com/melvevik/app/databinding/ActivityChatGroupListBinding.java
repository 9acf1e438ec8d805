/*
 * Binds the activity_chat_group_list layout, a LinearLayout root, to typed fields for its back
 * button, header, list and title. Both inflate overloads end in bind, which finds all four child
 * IDs or throws with the name of the first one missing. Only then does it call the private
 * constructor.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

/**
 * Every instance comes from bind, so all four public fields are non-null.
 */
public final class ActivityChatGroupListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ConstraintLayout groupListHeader;

  @NonNull
  public final RecyclerView rvChatGroups;

  @NonNull
  public final TextView txtHeaderTitle;

  private ActivityChatGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ConstraintLayout groupListHeader,
      @NonNull RecyclerView rvChatGroups, @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.groupListHeader = groupListHeader;
    this.rvChatGroups = rvChatGroups;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the value passed to bind is the layout root; the
    // parent only supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_chat_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The lookups run in field order; the first null breaks out of this block with id naming that
    // view.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.groupListHeader;
      ConstraintLayout groupListHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupListHeader == null) {
        break missingId;
      }

      id = R.id.rvChatGroups;
      RecyclerView rvChatGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvChatGroups == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      return new ActivityChatGroupListBinding((LinearLayout) rootView, btnBack, groupListHeader,
          rvChatGroups, txtHeaderTitle);
    }
    // If groupListHeader is absent, the message carries its resource name, and rvChatGroups and
    // txtHeaderTitle are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
