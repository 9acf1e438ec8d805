/*
 * Binds the gems-details layout to typed fields for its toolbar and buttons, balance text, history
 * list with its empty state, two task text containers and a progress overlay. inflate creates the
 * tree from R.layout.activity_gems_details and passes it to bind. bind resolves eleven child views
 * by id in a fixed order and builds the instance through the private constructor. If a view is
 * missing, it throws naming the first one not found. getRoot returns the ConstraintLayout root.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ActivityGemsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGemsBack;

  @NonNull
  public final ImageButton btnGemsInfo;

  @NonNull
  public final Button btnReadingGo;

  @NonNull
  public final Button btnTopUpGo;

  @NonNull
  public final RelativeLayout gemsToolbar;

  @NonNull
  public final LinearLayout layoutGemsHistoryEmpty;

  @NonNull
  public final FrameLayout progressOverlayGems;

  @NonNull
  public final RecyclerView rvGemsHistory;

  @NonNull
  public final LinearLayout task1TextLayout;

  @NonNull
  public final LinearLayout task2TextLayout;

  @NonNull
  public final TextView txtGemsBalance;

  /**
   * Private, so an instance exists only after bind has found all eleven child views.
   */
  private ActivityGemsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGemsBack, @NonNull ImageButton btnGemsInfo,
      @NonNull Button btnReadingGo, @NonNull Button btnTopUpGo,
      @NonNull RelativeLayout gemsToolbar, @NonNull LinearLayout layoutGemsHistoryEmpty,
      @NonNull FrameLayout progressOverlayGems, @NonNull RecyclerView rvGemsHistory,
      @NonNull LinearLayout task1TextLayout, @NonNull LinearLayout task2TextLayout,
      @NonNull TextView txtGemsBalance) {
    this.rootView = rootView;
    this.btnGemsBack = btnGemsBack;
    this.btnGemsInfo = btnGemsInfo;
    this.btnReadingGo = btnReadingGo;
    this.btnTopUpGo = btnTopUpGo;
    this.gemsToolbar = gemsToolbar;
    this.layoutGemsHistoryEmpty = layoutGemsHistoryEmpty;
    this.progressOverlayGems = progressOverlayGems;
    this.rvGemsHistory = rvGemsHistory;
    this.task1TextLayout = task1TextLayout;
    this.task2TextLayout = task2TextLayout;
    this.txtGemsBalance = txtGemsBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGemsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects. The
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_gems_details, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if task1TextLayout and task2TextLayout are both absent, only task1TextLayout is
    // reported.
    missingId: {
      id = R.id.btnGemsBack;
      ImageButton btnGemsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGemsBack == null) {
        break missingId;
      }

      id = R.id.btnGemsInfo;
      ImageButton btnGemsInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGemsInfo == null) {
        break missingId;
      }

      id = R.id.btnReadingGo;
      Button btnReadingGo = ViewBindings.findChildViewById(rootView, id);
      if (btnReadingGo == null) {
        break missingId;
      }

      id = R.id.btnTopUpGo;
      Button btnTopUpGo = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpGo == null) {
        break missingId;
      }

      id = R.id.gemsToolbar;
      RelativeLayout gemsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gemsToolbar == null) {
        break missingId;
      }

      id = R.id.layoutGemsHistoryEmpty;
      LinearLayout layoutGemsHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutGemsHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.progressOverlayGems;
      FrameLayout progressOverlayGems = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlayGems == null) {
        break missingId;
      }

      id = R.id.rvGemsHistory;
      RecyclerView rvGemsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvGemsHistory == null) {
        break missingId;
      }

      id = R.id.task1TextLayout;
      LinearLayout task1TextLayout = ViewBindings.findChildViewById(rootView, id);
      if (task1TextLayout == null) {
        break missingId;
      }

      id = R.id.task2TextLayout;
      LinearLayout task2TextLayout = ViewBindings.findChildViewById(rootView, id);
      if (task2TextLayout == null) {
        break missingId;
      }

      id = R.id.txtGemsBalance;
      TextView txtGemsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsBalance == null) {
        break missingId;
      }

      // Runs only after all eleven views are non-null. It casts the root to ConstraintLayout,
      // which fails with ClassCastException for any other root type.
      return new ActivityGemsDetailsBinding((ConstraintLayout) rootView, btnGemsBack, btnGemsInfo,
          btnReadingGo, btnTopUpGo, gemsToolbar, layoutGemsHistoryEmpty, progressOverlayGems,
          rvGemsHistory, task1TextLayout, task2TextLayout, txtGemsBalance);
    }
    // Produces a resource name such as package:id/txtGemsBalance from the id left by the failing
    // lookup, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
