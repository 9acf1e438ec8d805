/*
 * Gives typed access to the views of R.layout.item_novel: a MaterialCardView root and seventeen
 * required descendants. These are a nested MaterialCardView, four ImageViews, three layout
 * containers, two ProgressBars and seven TextViews. inflate builds and binds in one step, while
 * bind wraps a tree that is already inflated. bind resolves the seventeen ids one after another
 * and constructs the binding only once all of them resolve, so every public field is non-null on
 * any instance it returns. Nothing is cached between calls; each call to bind repeats all
 * seventeen lookups on the given tree.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemNovelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by id among the root's descendants, while rootView is the outer card cast from the bound
   * view itself.
   */
  @NonNull
  public final MaterialCardView cardCover;

  @NonNull
  public final ImageView imgBadgeDownload;

  @NonNull
  public final ImageView imgBadgeLock;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgStatIcon;

  @NonNull
  public final LinearLayout layoutCoverStats;

  @NonNull
  public final LinearLayout layoutDownloadProgress;

  @NonNull
  public final RelativeLayout layoutPlaceholder;

  @NonNull
  public final ProgressBar progressBookCard;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView txtBadgeStatus;

  @NonNull
  public final TextView txtDownloadPercent;

  @NonNull
  public final TextView txtNovelAuthor;

  @NonNull
  public final TextView txtNovelCategory;

  @NonNull
  public final TextView txtNovelTitle;

  @NonNull
  public final TextView txtPlaceholderChar;

  @NonNull
  public final TextView txtStatValue;

  private ItemNovelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardCover, @NonNull ImageView imgBadgeDownload,
      @NonNull ImageView imgBadgeLock, @NonNull ImageView imgCover, @NonNull ImageView imgStatIcon,
      @NonNull LinearLayout layoutCoverStats, @NonNull LinearLayout layoutDownloadProgress,
      @NonNull RelativeLayout layoutPlaceholder, @NonNull ProgressBar progressBookCard,
      @NonNull ProgressBar progressDownload, @NonNull TextView txtBadgeStatus,
      @NonNull TextView txtDownloadPercent, @NonNull TextView txtNovelAuthor,
      @NonNull TextView txtNovelCategory, @NonNull TextView txtNovelTitle,
      @NonNull TextView txtPlaceholderChar, @NonNull TextView txtStatValue) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.imgBadgeDownload = imgBadgeDownload;
    this.imgBadgeLock = imgBadgeLock;
    this.imgCover = imgCover;
    this.imgStatIcon = imgStatIcon;
    this.layoutCoverStats = layoutCoverStats;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.layoutPlaceholder = layoutPlaceholder;
    this.progressBookCard = progressBookCard;
    this.progressDownload = progressDownload;
    this.txtBadgeStatus = txtBadgeStatus;
    this.txtDownloadPercent = txtDownloadPercent;
    this.txtNovelAuthor = txtNovelAuthor;
    this.txtNovelCategory = txtNovelCategory;
    this.txtNovelTitle = txtNovelTitle;
    this.txtPlaceholderChar = txtPlaceholderChar;
    this.txtStatValue = txtStatValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. The explicit addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind inflates nothing. The given view must already contain the whole layout, or the first
   * absent id is reported.
   */
  @NonNull
  public static ItemNovelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // One labeled block serves all seventeen lookups: any null breaks out to the shared error
    // path, and only a complete pass reaches the return inside.
    missingId: {
      id = R.id.cardCover;
      MaterialCardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.imgBadgeDownload;
      ImageView imgBadgeDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeDownload == null) {
        break missingId;
      }

      id = R.id.imgBadgeLock;
      ImageView imgBadgeLock = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeLock == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgStatIcon;
      ImageView imgStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStatIcon == null) {
        break missingId;
      }

      id = R.id.layoutCoverStats;
      LinearLayout layoutCoverStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverStats == null) {
        break missingId;
      }

      id = R.id.layoutDownloadProgress;
      LinearLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      // If the tree lacks layoutPlaceholder, the seven lookups above have already succeeded and id
      // now equals R.id.layoutPlaceholder. The break then sends control to the exception with that
      // name, and the nine lookups after it never run.
      id = R.id.layoutPlaceholder;
      RelativeLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBookCard;
      ProgressBar progressBookCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBookCard == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.txtBadgeStatus;
      TextView txtBadgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeStatus == null) {
        break missingId;
      }

      id = R.id.txtDownloadPercent;
      TextView txtDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadPercent == null) {
        break missingId;
      }

      id = R.id.txtNovelAuthor;
      TextView txtNovelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtNovelAuthor == null) {
        break missingId;
      }

      id = R.id.txtNovelCategory;
      TextView txtNovelCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtNovelCategory == null) {
        break missingId;
      }

      id = R.id.txtNovelTitle;
      TextView txtNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNovelTitle == null) {
        break missingId;
      }

      id = R.id.txtPlaceholderChar;
      TextView txtPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.txtStatValue;
      TextView txtStatValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatValue == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast of rootView throws ClassCastException
      // if the bound root is not a MaterialCardView, and that only happens after all seventeen
      // lookups have run.
      return new ItemNovelBinding((MaterialCardView) rootView, cardCover, imgBadgeDownload,
          imgBadgeLock, imgCover, imgStatIcon, layoutCoverStats, layoutDownloadProgress,
          layoutPlaceholder, progressBookCard, progressDownload, txtBadgeStatus,
          txtDownloadPercent, txtNovelAuthor, txtNovelCategory, txtNovelTitle, txtPlaceholderChar,
          txtStatValue);
    }
    // getResourceName turns the stored id into a qualified name such as package:id/txtStatValue,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
