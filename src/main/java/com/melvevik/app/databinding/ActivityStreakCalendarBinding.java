/*
 * Keeps direct references to the sixteen required child views of the activity_streak_calendar
 * layout. Either inflate method builds the tree and passes its root to bind, which can also be
 * called alone on a tree inflated elsewhere. bind looks up every child by ID and passes them to
 * the private constructor, so a returned binding always has non-null fields. Otherwise it throws,
 * naming the first ID it could not find.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ActivityStreakCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView; the layout must declare this ID on an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final ImageView btnPrevMonth;

  @NonNull
  public final ImageView btnStreakBack;

  @NonNull
  public final MaterialCardView cardSelectedDayDetails;

  @NonNull
  public final LinearLayout layoutNovelsReadList;

  /**
   * Only the RecyclerView is found here; bind sets no adapter or layout manager, so callers must
   * attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvCalendarGrid;

  @NonNull
  public final RelativeLayout toolbarStreakCalendar;

  @NonNull
  public final TextView txtCurrentMonthYear;

  @NonNull
  public final TextView txtSelectedDateStatus;

  @NonNull
  public final TextView txtSelectedDateTitle;

  @NonNull
  public final TextView txtSelectedDateTotalTime;

  @NonNull
  public final TextView txtStatActiveDays;

  @NonNull
  public final TextView txtStatCurrentStreak;

  @NonNull
  public final TextView txtStatLongestStreak;

  @NonNull
  public final TextView txtStatTotalReadTime;

  @NonNull
  public final TextView txtStreakCalendarTitle;

  /**
   * Private, so every instance passes through bind. Eight parameters share the type TextView, so
   * their order must match the call in bind exactly.
   */
  private ActivityStreakCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNextMonth, @NonNull ImageView btnPrevMonth,
      @NonNull ImageView btnStreakBack, @NonNull MaterialCardView cardSelectedDayDetails,
      @NonNull LinearLayout layoutNovelsReadList, @NonNull RecyclerView rvCalendarGrid,
      @NonNull RelativeLayout toolbarStreakCalendar, @NonNull TextView txtCurrentMonthYear,
      @NonNull TextView txtSelectedDateStatus, @NonNull TextView txtSelectedDateTitle,
      @NonNull TextView txtSelectedDateTotalTime, @NonNull TextView txtStatActiveDays,
      @NonNull TextView txtStatCurrentStreak, @NonNull TextView txtStatLongestStreak,
      @NonNull TextView txtStatTotalReadTime, @NonNull TextView txtStreakCalendarTitle) {
    this.rootView = rootView;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.btnStreakBack = btnStreakBack;
    this.cardSelectedDayDetails = cardSelectedDayDetails;
    this.layoutNovelsReadList = layoutNovelsReadList;
    this.rvCalendarGrid = rvCalendarGrid;
    this.toolbarStreakCalendar = toolbarStreakCalendar;
    this.txtCurrentMonthYear = txtCurrentMonthYear;
    this.txtSelectedDateStatus = txtSelectedDateStatus;
    this.txtSelectedDateTitle = txtSelectedDateTitle;
    this.txtSelectedDateTotalTime = txtSelectedDateTotalTime;
    this.txtStatActiveDays = txtStatActiveDays;
    this.txtStatCurrentStreak = txtStatCurrentStreak;
    this.txtStatLongestStreak = txtStatLongestStreak;
    this.txtStatTotalReadTime = txtStatTotalReadTime;
    this.txtStreakCalendarTitle = txtStreakCalendarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreakCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreakCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back, while parent still
    // supplies the type of LayoutParams.
    View root = inflater.inflate(R.layout.activity_streak_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the cast in the return throws ClassCastException
   * only after all sixteen lookups pass.
   */
  @NonNull
  public static ActivityStreakCalendarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Any failed lookup leaves this block with id set to the failing ID, which the code after the
    // block turns into the message.
    missingId: {
      // Lookups follow field order and stop at the first failure. With btnPrevMonth and
      // txtStatActiveDays both absent, only btnPrevMonth is reported.
      id = R.id.btnNextMonth;
      ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btnPrevMonth;
      ImageView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.btnStreakBack;
      ImageView btnStreakBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStreakBack == null) {
        break missingId;
      }

      id = R.id.cardSelectedDayDetails;
      MaterialCardView cardSelectedDayDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectedDayDetails == null) {
        break missingId;
      }

      id = R.id.layoutNovelsReadList;
      LinearLayout layoutNovelsReadList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelsReadList == null) {
        break missingId;
      }

      id = R.id.rvCalendarGrid;
      RecyclerView rvCalendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendarGrid == null) {
        break missingId;
      }

      id = R.id.toolbarStreakCalendar;
      RelativeLayout toolbarStreakCalendar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStreakCalendar == null) {
        break missingId;
      }

      id = R.id.txtCurrentMonthYear;
      TextView txtCurrentMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentMonthYear == null) {
        break missingId;
      }

      id = R.id.txtSelectedDateStatus;
      TextView txtSelectedDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDateStatus == null) {
        break missingId;
      }

      id = R.id.txtSelectedDateTitle;
      TextView txtSelectedDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDateTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectedDateTotalTime;
      TextView txtSelectedDateTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDateTotalTime == null) {
        break missingId;
      }

      id = R.id.txtStatActiveDays;
      TextView txtStatActiveDays = ViewBindings.findChildViewById(rootView, id);
      if (txtStatActiveDays == null) {
        break missingId;
      }

      id = R.id.txtStatCurrentStreak;
      TextView txtStatCurrentStreak = ViewBindings.findChildViewById(rootView, id);
      if (txtStatCurrentStreak == null) {
        break missingId;
      }

      id = R.id.txtStatLongestStreak;
      TextView txtStatLongestStreak = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLongestStreak == null) {
        break missingId;
      }

      id = R.id.txtStatTotalReadTime;
      TextView txtStatTotalReadTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStatTotalReadTime == null) {
        break missingId;
      }

      id = R.id.txtStreakCalendarTitle;
      TextView txtStreakCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakCalendarTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new ActivityStreakCalendarBinding((ConstraintLayout) rootView, btnNextMonth,
          btnPrevMonth, btnStreakBack, cardSelectedDayDetails, layoutNovelsReadList, rvCalendarGrid,
          toolbarStreakCalendar, txtCurrentMonthYear, txtSelectedDateStatus, txtSelectedDateTitle,
          txtSelectedDateTotalTime, txtStatActiveDays, txtStatCurrentStreak, txtStatLongestStreak,
          txtStatTotalReadTime, txtStreakCalendarTitle);
    }
    // The message carries the full resource name, for example
    // "com.melvevik.app:id/rvCalendarGrid". The local missingId does not clash with the label
    // of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever holding a partly wired binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
