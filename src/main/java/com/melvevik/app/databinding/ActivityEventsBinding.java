/*
 * Binds the events screen layout to typed fields for its back button, header, empty-state
 * container, loading indicator and event list. inflate creates the tree from
 * R.layout.activity_events and passes it to bind. bind resolves the five views by id and either
 * builds the instance or throws, naming the first missing view. getRoot returns the
 * ConstraintLayout root.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEventsBack;

  @NonNull
  public final LinearLayout layoutEventsEmpty;

  @NonNull
  public final ConstraintLayout layoutEventsHeader;

  @NonNull
  public final ProgressBar progressEventsLoading;

  @NonNull
  public final RecyclerView rvEvents;

  /**
   * Private, so every instance has passed bind's null checks on all five child views.
   */
  private ActivityEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEventsBack, @NonNull LinearLayout layoutEventsEmpty,
      @NonNull ConstraintLayout layoutEventsHeader,
      @NonNull ProgressBar progressEventsLoading, @NonNull RecyclerView rvEvents) {
    this.rootView = rootView;
    this.btnEventsBack = btnEventsBack;
    this.layoutEventsEmpty = layoutEventsEmpty;
    this.layoutEventsHeader = layoutEventsHeader;
    this.progressEventsLoading = progressEventsLoading;
    this.rvEvents = rvEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's own top view; a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnEventsBack;
      ImageView btnEventsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnEventsBack == null) {
        break missingId;
      }

      // From here on, the ids are snake case, such as layout_events_empty, while the fields are
      // camel case.
      id = R.id.layout_events_empty;
      LinearLayout layoutEventsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsEmpty == null) {
        break missingId;
      }

      id = R.id.layout_events_header;
      ConstraintLayout layoutEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsHeader == null) {
        break missingId;
      }

      id = R.id.progress_events_loading;
      ProgressBar progressEventsLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressEventsLoading == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new ActivityEventsBinding((ConstraintLayout) rootView, btnEventsBack,
          layoutEventsEmpty, layoutEventsHeader, progressEventsLoading, rvEvents);
    }
    // For example, if rv_events is the only id not found, id still holds R.id.rv_events and the
    // message ends in id/rv_events.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
