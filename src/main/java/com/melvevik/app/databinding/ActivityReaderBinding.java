/*
 * Holds typed references to the views of the activity_reader layout, so callers use fields instead
 * of repeated id lookups. The path starts at either inflate overload, which inflates that layout
 * and hands its root to bind, or at bind directly for a view tree that is already inflated. Bind
 * looks up each id in a fixed order and casts each view to its declared type. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. After that the instance only exposes the views and keeps no other state.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

/**
 * Instances come only from bind, since the constructor is private, so every instance has all of
 * its view fields set to found, non-null views from one view tree.
 */
public final class ActivityReaderBinding {
  /**
   * This is the layout's root, kept private and handed out through getRoot. Bind casts the given
   * root view to ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once from a lookup of the id with the same name, for
   * example this one from R.id.btnAudioNarrator. It stays bound to that view for the life of the
   * binding.
   */
  @NonNull
  public final ImageView btnAudioNarrator;

  @NonNull
  public final LinearLayout btnAutoScrollBottom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final ImageView btnCloseAudioPlayer;

  @NonNull
  public final ImageView btnCloseTextFormatPanel;

  @NonNull
  public final MaterialButton btnComments;

  @NonNull
  public final LinearLayout btnContents;

  @NonNull
  public final LinearLayout btnDetails;

  @NonNull
  public final MaterialButton btnFontDecrease;

  @NonNull
  public final MaterialButton btnFontIncrease;

  @NonNull
  public final LinearLayout btnNightMode;

  @NonNull
  public final ImageView btnPlayPauseAudio;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final MaterialButton btnThemeDay;

  @NonNull
  public final MaterialButton btnThemeMint;

  @NonNull
  public final MaterialButton btnThemeNight;

  @NonNull
  public final MaterialButton btnThemeOled;

  @NonNull
  public final MaterialButton btnThemeSepia;

  @NonNull
  public final MaterialCardView cardPageHUD;

  @NonNull
  public final ImageView imgAutoScrollIcon;

  @NonNull
  public final ImageView imgContentsIcon;

  @NonNull
  public final ImageView imgDetailsIcon;

  @NonNull
  public final ImageView imgNightModeIcon;

  @NonNull
  public final ImageView imgSettingsIcon;

  /**
   * The four MaterialCardView containers are looked up like any other view, and bind does not
   * check what they contain.
   */
  @NonNull
  public final MaterialCardView layoutAudioPlayer;

  @NonNull
  public final MaterialCardView layoutBottomOverlay;

  @NonNull
  public final MaterialCardView layoutTextFormatPanel;

  @NonNull
  public final MaterialCardView layoutTopOverlay;

  @NonNull
  public final ProgressBar progressAudioLoading;

  @NonNull
  public final ProgressBar progressLoadingReader;

  /**
   * Both page lists are required, and bind throws if either rvPdfPages or rvTextPages is absent
   * from the view tree.
   */
  @NonNull
  public final RecyclerView rvPdfPages;

  @NonNull
  public final RecyclerView rvTextPages;

  /**
   * Note the spelling difference from seekbarAudioProgress below. Each field maps to an id written
   * exactly as its name, so the casing must match the layout's id.
   */
  @NonNull
  public final SeekBar seekBarPages;

  @NonNull
  public final SeekBar seekbarAudioProgress;

  @NonNull
  public final TextView txtAudioStatus;

  @NonNull
  public final TextView txtAutoScrollLabel;

  @NonNull
  public final TextView txtBtnNext;

  @NonNull
  public final TextView txtBtnPrev;

  @NonNull
  public final TextView txtFontSizeVal;

  @NonNull
  public final TextView txtNightModeLabel;

  @NonNull
  public final TextView txtPageCounterBottom;

  @NonNull
  public final TextView txtPageHUD;

  @NonNull
  public final TextView txtReaderTitle;

  /**
   * Only bind calls this, passing the root followed by the views in the same order as the fields
   * are declared. Many parameters share a type, so swapping two arguments of the same type would
   * compile and cross-wire the fields; keep the order matched.
   */
  private ActivityReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAudioNarrator, @NonNull LinearLayout btnAutoScrollBottom,
      @NonNull ImageView btnBack, @NonNull ImageView btnBookmark,
      @NonNull ImageView btnCloseAudioPlayer, @NonNull ImageView btnCloseTextFormatPanel,
      @NonNull MaterialButton btnComments, @NonNull LinearLayout btnContents,
      @NonNull LinearLayout btnDetails, @NonNull MaterialButton btnFontDecrease,
      @NonNull MaterialButton btnFontIncrease, @NonNull LinearLayout btnNightMode,
      @NonNull ImageView btnPlayPauseAudio, @NonNull LinearLayout btnSettings,
      @NonNull MaterialButton btnThemeDay, @NonNull MaterialButton btnThemeMint,
      @NonNull MaterialButton btnThemeNight, @NonNull MaterialButton btnThemeOled,
      @NonNull MaterialButton btnThemeSepia, @NonNull MaterialCardView cardPageHUD,
      @NonNull ImageView imgAutoScrollIcon, @NonNull ImageView imgContentsIcon,
      @NonNull ImageView imgDetailsIcon, @NonNull ImageView imgNightModeIcon,
      @NonNull ImageView imgSettingsIcon, @NonNull MaterialCardView layoutAudioPlayer,
      @NonNull MaterialCardView layoutBottomOverlay,
      @NonNull MaterialCardView layoutTextFormatPanel, @NonNull MaterialCardView layoutTopOverlay,
      @NonNull ProgressBar progressAudioLoading, @NonNull ProgressBar progressLoadingReader,
      @NonNull RecyclerView rvPdfPages, @NonNull RecyclerView rvTextPages,
      @NonNull SeekBar seekBarPages, @NonNull SeekBar seekbarAudioProgress,
      @NonNull TextView txtAudioStatus, @NonNull TextView txtAutoScrollLabel,
      @NonNull TextView txtBtnNext, @NonNull TextView txtBtnPrev, @NonNull TextView txtFontSizeVal,
      @NonNull TextView txtNightModeLabel, @NonNull TextView txtPageCounterBottom,
      @NonNull TextView txtPageHUD, @NonNull TextView txtReaderTitle) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, which
    // rejects any missing view before this runs.
    this.rootView = rootView;
    this.btnAudioNarrator = btnAudioNarrator;
    this.btnAutoScrollBottom = btnAutoScrollBottom;
    this.btnBack = btnBack;
    this.btnBookmark = btnBookmark;
    this.btnCloseAudioPlayer = btnCloseAudioPlayer;
    this.btnCloseTextFormatPanel = btnCloseTextFormatPanel;
    this.btnComments = btnComments;
    this.btnContents = btnContents;
    this.btnDetails = btnDetails;
    this.btnFontDecrease = btnFontDecrease;
    this.btnFontIncrease = btnFontIncrease;
    this.btnNightMode = btnNightMode;
    this.btnPlayPauseAudio = btnPlayPauseAudio;
    this.btnSettings = btnSettings;
    this.btnThemeDay = btnThemeDay;
    this.btnThemeMint = btnThemeMint;
    this.btnThemeNight = btnThemeNight;
    this.btnThemeOled = btnThemeOled;
    this.btnThemeSepia = btnThemeSepia;
    this.cardPageHUD = cardPageHUD;
    this.imgAutoScrollIcon = imgAutoScrollIcon;
    this.imgContentsIcon = imgContentsIcon;
    this.imgDetailsIcon = imgDetailsIcon;
    this.imgNightModeIcon = imgNightModeIcon;
    this.imgSettingsIcon = imgSettingsIcon;
    this.layoutAudioPlayer = layoutAudioPlayer;
    this.layoutBottomOverlay = layoutBottomOverlay;
    this.layoutTextFormatPanel = layoutTextFormatPanel;
    this.layoutTopOverlay = layoutTopOverlay;
    this.progressAudioLoading = progressAudioLoading;
    this.progressLoadingReader = progressLoadingReader;
    this.rvPdfPages = rvPdfPages;
    this.rvTextPages = rvTextPages;
    this.seekBarPages = seekBarPages;
    this.seekbarAudioProgress = seekbarAudioProgress;
    this.txtAudioStatus = txtAudioStatus;
    this.txtAutoScrollLabel = txtAutoScrollLabel;
    this.txtBtnNext = txtBtnNext;
    this.txtBtnPrev = txtBtnPrev;
    this.txtFontSizeVal = txtFontSizeVal;
    this.txtNightModeLabel = txtNightModeLabel;
    this.txtPageCounterBottom = txtPageCounterBottom;
    this.txtPageHUD = txtPageHUD;
    this.txtReaderTitle = txtReaderTitle;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout, and returns the same instance
   * on every call.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater has no container to
   * generate layout parameters from, so the root's layout_ attributes in the XML are ignored.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used to build layout parameters for the root. If attachToParent
   * is true, it is also the container that the root is added to.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // inflated root when told to attach. Bind must receive the layout's own root so it can cast it
    // and search beneath it.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    // Adds the root as the last child of parent. It uses the layout parameters the inflater
    // already built from parent, because addView keeps parameters the child already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root type and child ids match the activity_reader layout, not
   * only one inflated here. It does the full set of id lookups on each call.
   */
  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code
    // after the block. The success path returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // Assigning id before each lookup is what lets the error code know which view failed.
      // Lookups run in field order, so if btnBack and btnComments were both missing, the message
      // would name only btnBack.
      id = R.id.btnAudioNarrator;
      // The cast assumes the view with this id has the declared type. A view of another type under
      // the same id makes this throw ClassCastException instead of the missing-view error.
      ImageView btnAudioNarrator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAudioNarrator == null) {
        break missingId;
      }

      id = R.id.btnAutoScrollBottom;
      LinearLayout btnAutoScrollBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAutoScrollBottom == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      ImageView btnBookmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnCloseAudioPlayer;
      ImageView btnCloseAudioPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAudioPlayer == null) {
        break missingId;
      }

      id = R.id.btnCloseTextFormatPanel;
      ImageView btnCloseTextFormatPanel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTextFormatPanel == null) {
        break missingId;
      }

      id = R.id.btnComments;
      MaterialButton btnComments = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.btnContents;
      LinearLayout btnContents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnContents == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      LinearLayout btnDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnFontDecrease;
      MaterialButton btnFontDecrease = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFontDecrease == null) {
        break missingId;
      }

      id = R.id.btnFontIncrease;
      MaterialButton btnFontIncrease = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFontIncrease == null) {
        break missingId;
      }

      id = R.id.btnNightMode;
      LinearLayout btnNightMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNightMode == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseAudio;
      ImageView btnPlayPauseAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseAudio == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnThemeDay;
      MaterialButton btnThemeDay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThemeDay == null) {
        break missingId;
      }

      id = R.id.btnThemeMint;
      MaterialButton btnThemeMint = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThemeMint == null) {
        break missingId;
      }

      id = R.id.btnThemeNight;
      MaterialButton btnThemeNight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThemeNight == null) {
        break missingId;
      }

      id = R.id.btnThemeOled;
      MaterialButton btnThemeOled = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThemeOled == null) {
        break missingId;
      }

      id = R.id.btnThemeSepia;
      MaterialButton btnThemeSepia = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnThemeSepia == null) {
        break missingId;
      }

      id = R.id.cardPageHUD;
      MaterialCardView cardPageHUD = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPageHUD == null) {
        break missingId;
      }

      id = R.id.imgAutoScrollIcon;
      ImageView imgAutoScrollIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAutoScrollIcon == null) {
        break missingId;
      }

      id = R.id.imgContentsIcon;
      ImageView imgContentsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContentsIcon == null) {
        break missingId;
      }

      id = R.id.imgDetailsIcon;
      ImageView imgDetailsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDetailsIcon == null) {
        break missingId;
      }

      id = R.id.imgNightModeIcon;
      ImageView imgNightModeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNightModeIcon == null) {
        break missingId;
      }

      id = R.id.imgSettingsIcon;
      ImageView imgSettingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettingsIcon == null) {
        break missingId;
      }

      id = R.id.layoutAudioPlayer;
      MaterialCardView layoutAudioPlayer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayer == null) {
        break missingId;
      }

      id = R.id.layoutBottomOverlay;
      MaterialCardView layoutBottomOverlay = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomOverlay == null) {
        break missingId;
      }

      id = R.id.layoutTextFormatPanel;
      MaterialCardView layoutTextFormatPanel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFormatPanel == null) {
        break missingId;
      }

      id = R.id.layoutTopOverlay;
      MaterialCardView layoutTopOverlay = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTopOverlay == null) {
        break missingId;
      }

      id = R.id.progressAudioLoading;
      ProgressBar progressAudioLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressAudioLoading == null) {
        break missingId;
      }

      id = R.id.progressLoadingReader;
      ProgressBar progressLoadingReader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingReader == null) {
        break missingId;
      }

      id = R.id.rvPdfPages;
      RecyclerView rvPdfPages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPdfPages == null) {
        break missingId;
      }

      id = R.id.rvTextPages;
      RecyclerView rvTextPages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTextPages == null) {
        break missingId;
      }

      id = R.id.seekBarPages;
      SeekBar seekBarPages = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarPages == null) {
        break missingId;
      }

      id = R.id.seekbarAudioProgress;
      SeekBar seekbarAudioProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudioProgress == null) {
        break missingId;
      }

      id = R.id.txtAudioStatus;
      TextView txtAudioStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAudioStatus == null) {
        break missingId;
      }

      id = R.id.txtAutoScrollLabel;
      TextView txtAutoScrollLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAutoScrollLabel == null) {
        break missingId;
      }

      id = R.id.txtBtnNext;
      TextView txtBtnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBtnNext == null) {
        break missingId;
      }

      id = R.id.txtBtnPrev;
      TextView txtBtnPrev = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBtnPrev == null) {
        break missingId;
      }

      id = R.id.txtFontSizeVal;
      TextView txtFontSizeVal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFontSizeVal == null) {
        break missingId;
      }

      id = R.id.txtNightModeLabel;
      TextView txtNightModeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNightModeLabel == null) {
        break missingId;
      }

      id = R.id.txtPageCounterBottom;
      TextView txtPageCounterBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPageCounterBottom == null) {
        break missingId;
      }

      id = R.id.txtPageHUD;
      TextView txtPageHUD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPageHUD == null) {
        break missingId;
      }

      // This is the last lookup. Reaching past it means every listed id resolved, so each local
      // passed to the constructor is non-null.
      id = R.id.txtReaderTitle;
      TextView txtReaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReaderTitle == null) {
        break missingId;
      }

      // The root is cast here rather than at the start, so a root of the wrong type is only
      // detected after every child lookup has succeeded.
      return new ActivityReaderBinding((ConstraintLayout) rootView, btnAudioNarrator,
          btnAutoScrollBottom, btnBack, btnBookmark, btnCloseAudioPlayer, btnCloseTextFormatPanel,
          btnComments, btnContents, btnDetails, btnFontDecrease, btnFontIncrease, btnNightMode,
          btnPlayPauseAudio, btnSettings, btnThemeDay, btnThemeMint, btnThemeNight, btnThemeOled,
          btnThemeSepia, cardPageHUD, imgAutoScrollIcon, imgContentsIcon, imgDetailsIcon,
          imgNightModeIcon, imgSettingsIcon, layoutAudioPlayer, layoutBottomOverlay,
          layoutTextFormatPanel, layoutTopOverlay, progressAudioLoading, progressLoadingReader,
          rvPdfPages, rvTextPages, seekBarPages, seekbarAudioProgress, txtAudioStatus,
          txtAutoScrollLabel, txtBtnNext, txtBtnPrev, txtFontSizeVal, txtNightModeLabel,
          txtPageCounterBottom, txtPageHUD, txtReaderTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for
    // example com.melvevik.app:id/btnBack, so the message names the view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example Missing required view
    // with ID: com.melvevik.app:id/btnBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
