/*
 * Exposes the controls of the layout_comments_sheet layout, whose root is a CoordinatorLayout.
 * These are a close ImageView, a send FloatingActionButton, three sort MaterialButtons, a spoiler
 * CheckBox, a comment EditText, a RecyclerView and three TextViews. inflate expands the layout and
 * hands the root to bind, which resolves the eleven children by id in a fixed order before
 * building the binding. A caller that inflated the sheet another way can call bind on that root.
 * No state is kept beyond the final view references, so one binding belongs to one inflated sheet.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvevik.app.R;

public final class LayoutCommentsSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ImageView rather than a button class, so any ImageView subclass with this id passes
   * the cast in bind.
   */
  @NonNull
  public final ImageView btnCloseComments;

  @NonNull
  public final FloatingActionButton btnSendComment;

  /**
   * The three sort buttons are separate fields looked up in the order author, newest, top, so a
   * missing author button is reported before the other two.
   */
  @NonNull
  public final MaterialButton btnSortAuthor;

  @NonNull
  public final MaterialButton btnSortNewest;

  @NonNull
  public final MaterialButton btnSortTop;

  @NonNull
  public final CheckBox chkMarkSpoiler;

  @NonNull
  public final EditText editComment;

  /**
   * Bound as a plain RecyclerView; this binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView txtCommentsCount;

  @NonNull
  public final TextView txtCommentsTitle;

  @NonNull
  public final TextView txtInputUserInitials;

  private LayoutCommentsSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnCloseComments, @NonNull FloatingActionButton btnSendComment,
      @NonNull MaterialButton btnSortAuthor, @NonNull MaterialButton btnSortNewest,
      @NonNull MaterialButton btnSortTop, @NonNull CheckBox chkMarkSpoiler,
      @NonNull EditText editComment, @NonNull RecyclerView rvComments,
      @NonNull TextView txtCommentsCount, @NonNull TextView txtCommentsTitle,
      @NonNull TextView txtInputUserInitials) {
    this.rootView = rootView;
    this.btnCloseComments = btnCloseComments;
    this.btnSendComment = btnSendComment;
    this.btnSortAuthor = btnSortAuthor;
    this.btnSortNewest = btnSortNewest;
    this.btnSortTop = btnSortTop;
    this.chkMarkSpoiler = chkMarkSpoiler;
    this.editComment = editComment;
    this.rvComments = rvComments;
    this.txtCommentsCount = txtCommentsCount;
    this.txtCommentsTitle = txtCommentsTitle;
    this.txtInputUserInitials = txtInputUserInitials;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The sheet is inflated detached even when attachToParent is true. The addView below does the
    // attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_comments_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // All eleven lookups share one id variable and one exit. For example, with the first six
    // children found and edit_comment absent, the break leaves id at R.id.edit_comment, and
    // rv_comments and the three TextViews are never searched.
    missingId: {
      id = R.id.btn_close_comments;
      ImageView btnCloseComments = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseComments == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      FloatingActionButton btnSendComment = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.btn_sort_author;
      MaterialButton btnSortAuthor = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSortAuthor == null) {
        break missingId;
      }

      id = R.id.btn_sort_newest;
      MaterialButton btnSortNewest = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSortNewest == null) {
        break missingId;
      }

      id = R.id.btn_sort_top;
      MaterialButton btnSortTop = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSortTop == null) {
        break missingId;
      }

      id = R.id.chk_mark_spoiler;
      CheckBox chkMarkSpoiler = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkMarkSpoiler == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.txt_comments_count;
      TextView txtCommentsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCommentsCount == null) {
        break missingId;
      }

      id = R.id.txt_comments_title;
      TextView txtCommentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCommentsTitle == null) {
        break missingId;
      }

      id = R.id.txt_input_user_initials;
      TextView txtInputUserInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInputUserInitials == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned non-null, which the @NonNull fields
      // rely on. The root cast to CoordinatorLayout can still throw ClassCastException.
      return new LayoutCommentsSheetBinding((CoordinatorLayout) rootView, btnCloseComments,
          btnSendComment, btnSortAuthor, btnSortNewest, btnSortTop, chkMarkSpoiler, editComment,
          rvComments, txtCommentsCount, txtCommentsTitle, txtInputUserInitials);
    }
    // Resolving the name needs rootView's resources to know the id; otherwise
    // Resources.NotFoundException replaces the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
