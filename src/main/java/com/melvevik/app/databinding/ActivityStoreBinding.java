/*
 * Keeps direct references to the views of the activity_store layout so callers avoid repeated
 * lookups. Both inflate methods build the tree from R.layout.activity_store and pass its root to
 * bind. bind can also be called on its own for a tree inflated elsewhere. It finds every required
 * child by ID and hands them all to the private constructor. An instance exists only when all
 * thirty-six child lookups succeed, so every public field is non-null afterwards. Otherwise bind
 * throws before any object is created, and the final fields tie one binding to exactly one
 * inflated tree.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pack views come in six sets keyed by the suffixes 50, 200, 500, 1000, 2000 and 5000. Each
   * set has a card, a price text, a coins text, a bonus text and a bonus percent text. Every
   * member is looked up on its own, so one missing member of any set fails the whole bind.
   */
  @NonNull
  public final TextView btnPrice1000;

  @NonNull
  public final TextView btnPrice200;

  @NonNull
  public final TextView btnPrice2000;

  @NonNull
  public final TextView btnPrice50;

  @NonNull
  public final TextView btnPrice500;

  @NonNull
  public final TextView btnPrice5000;

  /**
   * The only ImageButton here; the layout must give this ID to a view of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnStoreBack;

  @NonNull
  public final MaterialCardView cardPack1000;

  @NonNull
  public final MaterialCardView cardPack200;

  @NonNull
  public final MaterialCardView cardPack2000;

  @NonNull
  public final MaterialCardView cardPack50;

  @NonNull
  public final MaterialCardView cardPack500;

  @NonNull
  public final MaterialCardView cardPack5000;

  @NonNull
  public final FrameLayout progressOverlayStore;

  @NonNull
  public final RelativeLayout storeHeader;

  @NonNull
  public final LinearLayout storeSubtitleBar;

  @NonNull
  public final TextView txtBonus1000;

  @NonNull
  public final TextView txtBonus200;

  @NonNull
  public final TextView txtBonus2000;

  @NonNull
  public final TextView txtBonus50;

  @NonNull
  public final TextView txtBonus500;

  @NonNull
  public final TextView txtBonus5000;

  @NonNull
  public final TextView txtBonusPercent1000;

  @NonNull
  public final TextView txtBonusPercent200;

  @NonNull
  public final TextView txtBonusPercent2000;

  @NonNull
  public final TextView txtBonusPercent50;

  @NonNull
  public final TextView txtBonusPercent500;

  @NonNull
  public final TextView txtBonusPercent5000;

  @NonNull
  public final TextView txtCoins1000;

  @NonNull
  public final TextView txtCoins200;

  @NonNull
  public final TextView txtCoins2000;

  @NonNull
  public final TextView txtCoins50;

  @NonNull
  public final TextView txtCoins500;

  @NonNull
  public final TextView txtCoins5000;

  @NonNull
  public final TextView txtStoreCoinsBalance;

  @NonNull
  public final TextView txtStoreCountdown;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Most
   * parameters are TextView, so swapping two of them in a call would still compile but would wire
   * the wrong views; the order must match the call in bind.
   */
  private ActivityStoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPrice1000,
      @NonNull TextView btnPrice200, @NonNull TextView btnPrice2000, @NonNull TextView btnPrice50,
      @NonNull TextView btnPrice500, @NonNull TextView btnPrice5000,
      @NonNull ImageButton btnStoreBack, @NonNull MaterialCardView cardPack1000,
      @NonNull MaterialCardView cardPack200, @NonNull MaterialCardView cardPack2000,
      @NonNull MaterialCardView cardPack50, @NonNull MaterialCardView cardPack500,
      @NonNull MaterialCardView cardPack5000, @NonNull FrameLayout progressOverlayStore,
      @NonNull RelativeLayout storeHeader, @NonNull LinearLayout storeSubtitleBar,
      @NonNull TextView txtBonus1000, @NonNull TextView txtBonus200, @NonNull TextView txtBonus2000,
      @NonNull TextView txtBonus50, @NonNull TextView txtBonus500, @NonNull TextView txtBonus5000,
      @NonNull TextView txtBonusPercent1000, @NonNull TextView txtBonusPercent200,
      @NonNull TextView txtBonusPercent2000, @NonNull TextView txtBonusPercent50,
      @NonNull TextView txtBonusPercent500, @NonNull TextView txtBonusPercent5000,
      @NonNull TextView txtCoins1000, @NonNull TextView txtCoins200, @NonNull TextView txtCoins2000,
      @NonNull TextView txtCoins50, @NonNull TextView txtCoins500, @NonNull TextView txtCoins5000,
      @NonNull TextView txtStoreCoinsBalance, @NonNull TextView txtStoreCountdown) {
    this.rootView = rootView;
    this.btnPrice1000 = btnPrice1000;
    this.btnPrice200 = btnPrice200;
    this.btnPrice2000 = btnPrice2000;
    this.btnPrice50 = btnPrice50;
    this.btnPrice500 = btnPrice500;
    this.btnPrice5000 = btnPrice5000;
    this.btnStoreBack = btnStoreBack;
    this.cardPack1000 = cardPack1000;
    this.cardPack200 = cardPack200;
    this.cardPack2000 = cardPack2000;
    this.cardPack50 = cardPack50;
    this.cardPack500 = cardPack500;
    this.cardPack5000 = cardPack5000;
    this.progressOverlayStore = progressOverlayStore;
    this.storeHeader = storeHeader;
    this.storeSubtitleBar = storeSubtitleBar;
    this.txtBonus1000 = txtBonus1000;
    this.txtBonus200 = txtBonus200;
    this.txtBonus2000 = txtBonus2000;
    this.txtBonus50 = txtBonus50;
    this.txtBonus500 = txtBonus500;
    this.txtBonus5000 = txtBonus5000;
    this.txtBonusPercent1000 = txtBonusPercent1000;
    this.txtBonusPercent200 = txtBonusPercent200;
    this.txtBonusPercent2000 = txtBonusPercent2000;
    this.txtBonusPercent50 = txtBonusPercent50;
    this.txtBonusPercent500 = txtBonusPercent500;
    this.txtBonusPercent5000 = txtBonusPercent5000;
    this.txtCoins1000 = txtCoins1000;
    this.txtCoins200 = txtCoins200;
    this.txtCoins2000 = txtCoins2000;
    this.txtCoins50 = txtCoins50;
    this.txtCoins500 = txtCoins500;
    this.txtCoins5000 = txtCoins5000;
    this.txtStoreCoinsBalance = txtStoreCoinsBalance;
    this.txtStoreCountdown = txtStoreCountdown;
  }

  /**
   * Returns the ConstraintLayout that bind received; a caller can pass it to setContentView or add
   * it to its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a parent and is attached nowhere;
   * the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the layout's own root comes back
    // rather than the parent. The parent is still passed so the root's layout attributes become
    // LayoutParams suited to that parent type.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind gives both inflate forms the same lookups and the same failure behaviour.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The view must be a ConstraintLayout, since the cast at the
   * end would otherwise throw ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // A missing view breaks out of this block with id still holding the ID that failed, which the
    // code after the block reports. Reaching the return inside means every lookup passed.
    missingId: {
      // Lookups run in field order, and the first failure stops the rest. If both cardPack50 and
      // txtCoins50 are absent, only cardPack50 is named.
      id = R.id.btnPrice1000;
      TextView btnPrice1000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice1000 == null) {
        break missingId;
      }

      id = R.id.btnPrice200;
      TextView btnPrice200 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice200 == null) {
        break missingId;
      }

      id = R.id.btnPrice2000;
      TextView btnPrice2000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice2000 == null) {
        break missingId;
      }

      id = R.id.btnPrice50;
      TextView btnPrice50 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice50 == null) {
        break missingId;
      }

      id = R.id.btnPrice500;
      TextView btnPrice500 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice500 == null) {
        break missingId;
      }

      id = R.id.btnPrice5000;
      TextView btnPrice5000 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice5000 == null) {
        break missingId;
      }

      id = R.id.btnStoreBack;
      // findChildViewById is generic, so the cast to ImageButton happens at this assignment; a
      // view of another type with this ID fails here rather than returning null.
      ImageButton btnStoreBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreBack == null) {
        break missingId;
      }

      id = R.id.cardPack1000;
      MaterialCardView cardPack1000 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack1000 == null) {
        break missingId;
      }

      id = R.id.cardPack200;
      MaterialCardView cardPack200 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack200 == null) {
        break missingId;
      }

      id = R.id.cardPack2000;
      MaterialCardView cardPack2000 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack2000 == null) {
        break missingId;
      }

      id = R.id.cardPack50;
      MaterialCardView cardPack50 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack50 == null) {
        break missingId;
      }

      id = R.id.cardPack500;
      MaterialCardView cardPack500 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack500 == null) {
        break missingId;
      }

      id = R.id.cardPack5000;
      MaterialCardView cardPack5000 = ViewBindings.findChildViewById(rootView, id);
      if (cardPack5000 == null) {
        break missingId;
      }

      id = R.id.progressOverlayStore;
      FrameLayout progressOverlayStore = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlayStore == null) {
        break missingId;
      }

      id = R.id.storeHeader;
      RelativeLayout storeHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeHeader == null) {
        break missingId;
      }

      id = R.id.storeSubtitleBar;
      LinearLayout storeSubtitleBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSubtitleBar == null) {
        break missingId;
      }

      id = R.id.txtBonus1000;
      TextView txtBonus1000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus1000 == null) {
        break missingId;
      }

      id = R.id.txtBonus200;
      TextView txtBonus200 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus200 == null) {
        break missingId;
      }

      id = R.id.txtBonus2000;
      TextView txtBonus2000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus2000 == null) {
        break missingId;
      }

      id = R.id.txtBonus50;
      TextView txtBonus50 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus50 == null) {
        break missingId;
      }

      id = R.id.txtBonus500;
      TextView txtBonus500 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus500 == null) {
        break missingId;
      }

      id = R.id.txtBonus5000;
      TextView txtBonus5000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus5000 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent1000;
      TextView txtBonusPercent1000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent1000 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent200;
      TextView txtBonusPercent200 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent200 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent2000;
      TextView txtBonusPercent2000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent2000 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent50;
      TextView txtBonusPercent50 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent50 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent500;
      TextView txtBonusPercent500 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent500 == null) {
        break missingId;
      }

      id = R.id.txtBonusPercent5000;
      TextView txtBonusPercent5000 = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusPercent5000 == null) {
        break missingId;
      }

      id = R.id.txtCoins1000;
      TextView txtCoins1000 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins1000 == null) {
        break missingId;
      }

      id = R.id.txtCoins200;
      TextView txtCoins200 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins200 == null) {
        break missingId;
      }

      id = R.id.txtCoins2000;
      TextView txtCoins2000 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins2000 == null) {
        break missingId;
      }

      id = R.id.txtCoins50;
      TextView txtCoins50 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins50 == null) {
        break missingId;
      }

      id = R.id.txtCoins500;
      TextView txtCoins500 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins500 == null) {
        break missingId;
      }

      id = R.id.txtCoins5000;
      TextView txtCoins5000 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoins5000 == null) {
        break missingId;
      }

      id = R.id.txtStoreCoinsBalance;
      TextView txtStoreCoinsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreCoinsBalance == null) {
        break missingId;
      }

      id = R.id.txtStoreCountdown;
      TextView txtStoreCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreCountdown == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityStoreBinding((ConstraintLayout) rootView, btnPrice1000, btnPrice200,
          btnPrice2000, btnPrice50, btnPrice500, btnPrice5000, btnStoreBack, cardPack1000,
          cardPack200, cardPack2000, cardPack50, cardPack500, cardPack5000, progressOverlayStore,
          storeHeader, storeSubtitleBar, txtBonus1000, txtBonus200, txtBonus2000, txtBonus50,
          txtBonus500, txtBonus5000, txtBonusPercent1000, txtBonusPercent200, txtBonusPercent2000,
          txtBonusPercent50, txtBonusPercent500, txtBonusPercent5000, txtCoins1000, txtCoins200,
          txtCoins2000, txtCoins50, txtCoins500, txtCoins5000, txtStoreCoinsBalance,
          txtStoreCountdown);
    }
    // This local can share the name missingId with the label because Java keeps labels and
    // variables in separate namespaces. getResourceName returns package:type/entry, for example
    // "com.melvevik.app:id/txtStoreCountdown".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly wired binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
