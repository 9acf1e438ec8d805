/*
 * Binds the item_text_page layout, whose LinearLayout root also serves as layoutTextPageContainer,
 * to its header and content TextViews. Callers either inflate through one of the overloads or pass
 * an existing root to bind. Both paths end in bind, which resolves the two children by id and
 * returns a binding whose fields stay fixed for its lifetime.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ItemTextPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the cast of the root rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout layoutTextPageContainer;

  @NonNull
  public final TextView txtPageHeader;

  @NonNull
  public final TextView txtTextPageContent;

  private ItemTextPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTextPageContainer, @NonNull TextView txtPageHeader,
      @NonNull TextView txtTextPageContent) {
    this.rootView = rootView;
    this.layoutTextPageContainer = layoutTextPageContainer;
    this.txtPageHeader = txtPageHeader;
    this.txtTextPageContent = txtTextPageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching, so the root is
    // inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the passed root is not a LinearLayout. It runs
      // before any child lookup, so a wrong root fails that way rather than with the missing-view
      // message.
      final LinearLayout layoutTextPageContainer = (LinearLayout) rootView;

      id = R.id.txt_page_header;
      TextView txtPageHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPageHeader == null) {
        break missingId;
      }

      id = R.id.txt_text_page_content;
      TextView txtTextPageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTextPageContent == null) {
        break missingId;
      }

      return new ItemTextPageBinding((LinearLayout) rootView, layoutTextPageContainer, txtPageHeader,
          txtTextPageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
