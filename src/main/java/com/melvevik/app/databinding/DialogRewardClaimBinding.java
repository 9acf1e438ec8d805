/*
 * Binds the reward claim dialog layout, rooted at a ConstraintLayout, to 16 typed child fields:
 * two cards, header and ribbon views, two images, a claim button, a close ImageView, a timer row
 * with separate minutes, seconds and millis TextViews, and four texts. inflate loads
 * R.layout.dialog_reward_claim, adds it to a parent if asked, then calls bind. bind looks up every
 * id in alphabetical order and either builds the binding or throws naming the first missing id.
 * Instances are immutable once constructed.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class DialogRewardClaimBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind needs only the id here and accepts any view class under
   * R.id.bottomRibbon; headerBg works the same way.
   */
  @NonNull
  public final View bottomRibbon;

  @NonNull
  public final MaterialButton btnClaim;

  /**
   * Bound as an ImageView despite its name, so any click handling is set by the caller on this
   * ImageView.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final MaterialCardView cardReward;

  @NonNull
  public final View headerBg;

  @NonNull
  public final ImageView imgRewardIcon;

  @NonNull
  public final ImageView imgTopDecoration;

  /**
   * layoutTimer and the three timer TextViews are separate references; the binding neither formats
   * nor updates them, so callers write each time part themselves.
   */
  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final TextView timerMillis;

  @NonNull
  public final TextView timerMinutes;

  @NonNull
  public final TextView timerSeconds;

  @NonNull
  public final TextView txtRewardLabel;

  @NonNull
  public final TextView txtRewardValue;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind; a new
   * view must be added at matching positions in all of them.
   */
  private DialogRewardClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomRibbon, @NonNull MaterialButton btnClaim, @NonNull ImageView btnClose,
      @NonNull MaterialCardView cardMain, @NonNull MaterialCardView cardReward,
      @NonNull View headerBg, @NonNull ImageView imgRewardIcon, @NonNull ImageView imgTopDecoration,
      @NonNull LinearLayout layoutTimer, @NonNull TextView timerMillis,
      @NonNull TextView timerMinutes, @NonNull TextView timerSeconds,
      @NonNull TextView txtRewardLabel, @NonNull TextView txtRewardValue,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomRibbon = bottomRibbon;
    this.btnClaim = btnClaim;
    this.btnClose = btnClose;
    this.cardMain = cardMain;
    this.cardReward = cardReward;
    this.headerBg = headerBg;
    this.imgRewardIcon = imgRewardIcon;
    this.imgTopDecoration = imgTopDecoration;
    this.layoutTimer = layoutTimer;
    this.timerMillis = timerMillis;
    this.timerMinutes = timerMinutes;
    this.timerSeconds = timerSeconds;
    this.txtRewardLabel = txtRewardLabel;
    this.txtRewardValue = txtRewardValue;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the new ConstraintLayout rather than parent, and bind
    // needs that view as its root.
    View root = inflater.inflate(R.layout.dialog_reward_claim, parent, false);
    if (attachToParent) {
      // parent must be non-null here; because this runs before bind, a bind failure leaves the
      // view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all 16 ids resolve inside rootView and rootView is a ConstraintLayout.
   */
  @NonNull
  public static DialogRewardClaimBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failed lookup, e.g. an absent R.id.timerMillis gives
    // "Missing required view with ID: com.melvevik.app:id/timerMillis".
    missingId: {
      id = R.id.bottomRibbon;
      // The generic result is cast to the local's type, so a view with the right id but the wrong
      // class throws ClassCastException on that line, bypassing the missing-id message; the
      // View-typed locals skip this check.
      View bottomRibbon = ViewBindings.findChildViewById(rootView, id);
      if (bottomRibbon == null) {
        break missingId;
      }

      id = R.id.btnClaim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.cardReward;
      MaterialCardView cardReward = ViewBindings.findChildViewById(rootView, id);
      if (cardReward == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.imgRewardIcon;
      ImageView imgRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRewardIcon == null) {
        break missingId;
      }

      id = R.id.imgTopDecoration;
      ImageView imgTopDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imgTopDecoration == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.timerMillis;
      TextView timerMillis = ViewBindings.findChildViewById(rootView, id);
      if (timerMillis == null) {
        break missingId;
      }

      id = R.id.timerMinutes;
      TextView timerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timerMinutes == null) {
        break missingId;
      }

      id = R.id.timerSeconds;
      TextView timerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (timerSeconds == null) {
        break missingId;
      }

      id = R.id.txtRewardLabel;
      TextView txtRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardLabel == null) {
        break missingId;
      }

      id = R.id.txtRewardValue;
      TextView txtRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardValue == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed; the root cast is checked last.
      return new DialogRewardClaimBinding((ConstraintLayout) rootView, bottomRibbon, btnClaim,
          btnClose, cardMain, cardReward, headerBg, imgRewardIcon, imgTopDecoration, layoutTimer,
          timerMillis, timerMinutes, timerSeconds, txtRewardLabel, txtRewardValue, txtSubtitle,
          txtTitle);
    }
    // Runs only after a break, and the throw below turns the layout mismatch into an unchecked
    // NullPointerException at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
