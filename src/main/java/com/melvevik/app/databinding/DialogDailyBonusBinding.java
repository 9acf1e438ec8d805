/*
 * Exposes the nine descendants of the dialog_daily_bonus layout as public final fields. The
 * ConstraintLayout root holds three MaterialCardViews, two images, three text views and a claim
 * button. inflate builds the layout and calls bind. bind checks each id in the same order the
 * constructor takes its arguments and throws at the first gap, so a binding never exists with a
 * null field. getRoot returns the ConstraintLayout itself, typed narrower than the View the
 * interface declares.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class DialogDailyBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClaim;

  /**
   * The card fields are typed MaterialCardView, so the layout must declare these ids on that class
   * or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final MaterialCardView cardReward;

  @NonNull
  public final MaterialCardView cardTopIcon;

  @NonNull
  public final ImageView imgRewardIcon;

  @NonNull
  public final ImageView imgTopIcon;

  @NonNull
  public final TextView txtRewardValue;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Ten positional arguments, several of them the same type. Swapping two MaterialCardView or
   * TextView arguments would still compile but bind the wrong views, so the order must match
   * bind's call.
   */
  private DialogDailyBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClaim, @NonNull MaterialCardView cardMain,
      @NonNull MaterialCardView cardReward, @NonNull MaterialCardView cardTopIcon,
      @NonNull ImageView imgRewardIcon, @NonNull ImageView imgTopIcon,
      @NonNull TextView txtRewardValue, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.cardMain = cardMain;
    this.cardReward = cardReward;
    this.cardTopIcon = cardTopIcon;
    this.imgRewardIcon = imgRewardIcon;
    this.imgTopIcon = imgTopIcon;
    this.txtRewardValue = txtRewardValue;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below. This way inflate
    // returns the layout root rather than the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyBonusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There are nine lookups, each followed by a break on null. For example, if only txtTitle is
      // missing, the first eight succeed, id ends as R.id.txtTitle and the error names txtTitle.
      id = R.id.btnClaim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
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

      id = R.id.cardTopIcon;
      MaterialCardView cardTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTopIcon == null) {
        break missingId;
      }

      id = R.id.imgRewardIcon;
      ImageView imgRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRewardIcon == null) {
        break missingId;
      }

      id = R.id.imgTopIcon;
      ImageView imgTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTopIcon == null) {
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

      // All nine references are non-null at this point. The cast throws if the root is not a
      // ConstraintLayout.
      return new DialogDailyBonusBinding((ConstraintLayout) rootView, btnClaim, cardMain,
          cardReward, cardTopIcon, imgRewardIcon, imgTopIcon, txtRewardValue, txtSubtitle,
          txtTitle);
    }
    // A NullPointerException is the documented failure for a missing view; it names the view by
    // resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
