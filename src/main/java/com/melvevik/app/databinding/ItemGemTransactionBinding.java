/*
 * Binds a gem transaction row, a LinearLayout root with amount, date and title TextViews. Both
 * inflate overloads create the layout and call bind. bind searches for the three texts in that
 * order and throws a NullPointerException naming the first missing id.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ItemGemTransactionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtGemTxAmount;

  @NonNull
  public final TextView txtGemTxDate;

  @NonNull
  public final TextView txtGemTxTitle;

  private ItemGemTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtGemTxAmount, @NonNull TextView txtGemTxDate,
      @NonNull TextView txtGemTxTitle) {
    this.rootView = rootView;
    this.txtGemTxAmount = txtGemTxAmount;
    this.txtGemTxDate = txtGemTxDate;
    this.txtGemTxTitle = txtGemTxTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params. The explicit addView attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gem_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failed lookup. For example, a row
    // missing only txtGemTxTitle passes two lookups and reports the title id.
    missingId: {
      id = R.id.txtGemTxAmount;
      TextView txtGemTxAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGemTxAmount == null) {
        break missingId;
      }

      id = R.id.txtGemTxDate;
      TextView txtGemTxDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGemTxDate == null) {
        break missingId;
      }

      id = R.id.txtGemTxTitle;
      TextView txtGemTxTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGemTxTitle == null) {
        break missingId;
      }

      // Reached when all three texts were found. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemGemTransactionBinding((LinearLayout) rootView, txtGemTxAmount, txtGemTxDate,
          txtGemTxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
