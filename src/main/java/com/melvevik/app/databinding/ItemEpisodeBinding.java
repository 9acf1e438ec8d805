/*
 * Binds the episode card layout. Its MaterialCardView root holds text and action sections, delete
 * and download image buttons, a read button, a lock image, a download progress bar, and status and
 * title texts. inflate builds the layout and passes it to bind, which fetches nine child views in
 * a fixed order and throws on the first absent one, naming it. The resulting object exposes each
 * view as a final field, so list code can update one card without searching the view tree again.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemEpisodeBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * btnEpisodeDelete and btnEpisodeDownload are ImageButton while btnEpisodeRead is a plain
   * Button. The casts in bind require the layout to use those exact types or their subclasses.
   */
  @NonNull
  public final ImageButton btnEpisodeDelete;

  @NonNull
  public final ImageButton btnEpisodeDownload;

  @NonNull
  public final Button btnEpisodeRead;

  @NonNull
  public final ImageView imgEpisodeLock;

  @NonNull
  public final LinearLayout layoutEpisodeActions;

  @NonNull
  public final LinearLayout layoutEpisodeText;

  @NonNull
  public final ProgressBar progressEpisodeDownload;

  @NonNull
  public final TextView txtEpisodeStatus;

  @NonNull
  public final TextView txtEpisodeTitle;

  private ItemEpisodeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnEpisodeDelete, @NonNull ImageButton btnEpisodeDownload,
      @NonNull Button btnEpisodeRead, @NonNull ImageView imgEpisodeLock,
      @NonNull LinearLayout layoutEpisodeActions, @NonNull LinearLayout layoutEpisodeText,
      @NonNull ProgressBar progressEpisodeDownload, @NonNull TextView txtEpisodeStatus,
      @NonNull TextView txtEpisodeTitle) {
    this.rootView = rootView;
    this.btnEpisodeDelete = btnEpisodeDelete;
    this.btnEpisodeDownload = btnEpisodeDownload;
    this.btnEpisodeRead = btnEpisodeRead;
    this.imgEpisodeLock = imgEpisodeLock;
    this.layoutEpisodeActions = layoutEpisodeActions;
    this.layoutEpisodeText = layoutEpisodeText;
    this.progressEpisodeDownload = progressEpisodeDownload;
    this.txtEpisodeStatus = txtEpisodeStatus;
    this.txtEpisodeTitle = txtEpisodeTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params, and the attachToParent branch below
    // handles attaching. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // id always holds the last id searched, so on a break it is the first view, in lookup order,
    // that was not found.
    int id;
    // Each failed lookup exits this labelled block early. For example, a layout lacking
    // progressEpisodeDownload breaks on the seventh lookup and leaves the two text views
    // unchecked.
    missingId: {
      id = R.id.btnEpisodeDelete;
      ImageButton btnEpisodeDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodeDelete == null) {
        break missingId;
      }

      id = R.id.btnEpisodeDownload;
      ImageButton btnEpisodeDownload = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodeDownload == null) {
        break missingId;
      }

      id = R.id.btnEpisodeRead;
      Button btnEpisodeRead = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodeRead == null) {
        break missingId;
      }

      id = R.id.imgEpisodeLock;
      ImageView imgEpisodeLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEpisodeLock == null) {
        break missingId;
      }

      id = R.id.layoutEpisodeActions;
      LinearLayout layoutEpisodeActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisodeActions == null) {
        break missingId;
      }

      id = R.id.layoutEpisodeText;
      LinearLayout layoutEpisodeText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisodeText == null) {
        break missingId;
      }

      id = R.id.progressEpisodeDownload;
      // If a view with this id is not a ProgressBar, the cast throws ClassCastException rather
      // than the missing-view error below.
      ProgressBar progressEpisodeDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressEpisodeDownload == null) {
        break missingId;
      }

      id = R.id.txtEpisodeStatus;
      TextView txtEpisodeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeStatus == null) {
        break missingId;
      }

      id = R.id.txtEpisodeTitle;
      TextView txtEpisodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }

      return new ItemEpisodeBinding((MaterialCardView) rootView, btnEpisodeDelete,
          btnEpisodeDownload, btnEpisodeRead, imgEpisodeLock, layoutEpisodeActions,
          layoutEpisodeText, progressEpisodeDownload, txtEpisodeStatus, txtEpisodeTitle);
    }
    // The missing id is resolved to its resource name for the exception message, showing which of
    // the nine views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
