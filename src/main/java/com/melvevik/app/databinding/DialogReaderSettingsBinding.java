/*
 * Holds typed references to the views of the reader settings dialog layout, whose root is a
 * NestedScrollView, so callers can reach its line buttons, TTS toggle and status text, three seek
 * bars, system-brightness checkbox, theme frames with their check images, and font rows without
 * repeated id lookups. Callers get an instance through inflate, which inflates
 * R.layout.dialog_reader_settings and passes the new tree to bind, or they call bind directly on a
 * tree inflated elsewhere. bind resolves all 28 child ids before it calls the private constructor,
 * so an instance exists only when every child was found; otherwise it throws. Every field is final
 * and set once in the constructor.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvevik.app.R;

/**
 * Final with a private constructor, so instances come only from the static inflate and bind
 * methods, and those build one only after every field has a non-null view.
 */
public final class DialogReaderSettingsBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to NestedScrollView,
   * and every public field below refers to a view inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields, constructor parameters and lookups in bind all follow alphabetical order of the id
   * names, starting with the four btnLine buttons; that order decides which id an error reports
   * when several are missing.
   */
  @NonNull
  public final MaterialButton btnLineDefault;

  @NonNull
  public final MaterialButton btnLineDense;

  @NonNull
  public final MaterialButton btnLineLoose;

  @NonNull
  public final MaterialButton btnLineMedium;

  @NonNull
  public final MaterialButton dialogBtnTtsToggle;

  @NonNull
  public final CheckBox dialogChkUseSystemBrightness;

  /**
   * The three SeekBars are stored as found; this class sets no range, progress or listener on
   * them, so callers configure all of that.
   */
  @NonNull
  public final SeekBar dialogSeekBarBrightness;

  @NonNull
  public final SeekBar dialogSeekBarScrollSpeed;

  @NonNull
  public final SeekBar dialogSeekBarTextSize;

  /**
   * Six theme FrameLayouts, each matched by name with an imgTheme...Check ImageView further down;
   * the binding keeps no link between a frame and its check image, so callers must pair them by
   * name.
   */
  @NonNull
  public final FrameLayout dialogThemeCream;

  @NonNull
  public final FrameLayout dialogThemeDark;

  @NonNull
  public final FrameLayout dialogThemeGreen;

  @NonNull
  public final FrameLayout dialogThemePink;

  @NonNull
  public final FrameLayout dialogThemePurple;

  @NonNull
  public final FrameLayout dialogThemeSepia;

  @NonNull
  public final TextView dialogTxtTtsStatus;

  /**
   * Three font check images, matched by name with the layoutFont... LinearLayouts at the end; as
   * with the themes, nothing here ties a row to its check image.
   */
  @NonNull
  public final ImageView imgFontLatoCheck;

  @NonNull
  public final ImageView imgFontLibreCheck;

  @NonNull
  public final ImageView imgFontSystemCheck;

  @NonNull
  public final ImageView imgThemeCreamCheck;

  @NonNull
  public final ImageView imgThemeDarkCheck;

  @NonNull
  public final ImageView imgThemeGreenCheck;

  @NonNull
  public final ImageView imgThemePinkCheck;

  @NonNull
  public final ImageView imgThemePurpleCheck;

  @NonNull
  public final ImageView imgThemeSepiaCheck;

  @NonNull
  public final LinearLayout layoutFontLato;

  @NonNull
  public final LinearLayout layoutFontLibre;

  @NonNull
  public final LinearLayout layoutFontSystem;

  /**
   * Called only from bind once every lookup has succeeded; a new view must be added at the same
   * position in the field list, this parameter list, the assignments and the bind call.
   */
  private DialogReaderSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnLineDefault, @NonNull MaterialButton btnLineDense,
      @NonNull MaterialButton btnLineLoose, @NonNull MaterialButton btnLineMedium,
      @NonNull MaterialButton dialogBtnTtsToggle, @NonNull CheckBox dialogChkUseSystemBrightness,
      @NonNull SeekBar dialogSeekBarBrightness, @NonNull SeekBar dialogSeekBarScrollSpeed,
      @NonNull SeekBar dialogSeekBarTextSize, @NonNull FrameLayout dialogThemeCream,
      @NonNull FrameLayout dialogThemeDark, @NonNull FrameLayout dialogThemeGreen,
      @NonNull FrameLayout dialogThemePink, @NonNull FrameLayout dialogThemePurple,
      @NonNull FrameLayout dialogThemeSepia, @NonNull TextView dialogTxtTtsStatus,
      @NonNull ImageView imgFontLatoCheck, @NonNull ImageView imgFontLibreCheck,
      @NonNull ImageView imgFontSystemCheck, @NonNull ImageView imgThemeCreamCheck,
      @NonNull ImageView imgThemeDarkCheck, @NonNull ImageView imgThemeGreenCheck,
      @NonNull ImageView imgThemePinkCheck, @NonNull ImageView imgThemePurpleCheck,
      @NonNull ImageView imgThemeSepiaCheck, @NonNull LinearLayout layoutFontLato,
      @NonNull LinearLayout layoutFontLibre, @NonNull LinearLayout layoutFontSystem) {
    // Plain stores with no validation, since bind has already rejected any null view.
    this.rootView = rootView;
    this.btnLineDefault = btnLineDefault;
    this.btnLineDense = btnLineDense;
    this.btnLineLoose = btnLineLoose;
    this.btnLineMedium = btnLineMedium;
    this.dialogBtnTtsToggle = dialogBtnTtsToggle;
    this.dialogChkUseSystemBrightness = dialogChkUseSystemBrightness;
    this.dialogSeekBarBrightness = dialogSeekBarBrightness;
    this.dialogSeekBarScrollSpeed = dialogSeekBarScrollSpeed;
    this.dialogSeekBarTextSize = dialogSeekBarTextSize;
    this.dialogThemeCream = dialogThemeCream;
    this.dialogThemeDark = dialogThemeDark;
    this.dialogThemeGreen = dialogThemeGreen;
    this.dialogThemePink = dialogThemePink;
    this.dialogThemePurple = dialogThemePurple;
    this.dialogThemeSepia = dialogThemeSepia;
    this.dialogTxtTtsStatus = dialogTxtTtsStatus;
    this.imgFontLatoCheck = imgFontLatoCheck;
    this.imgFontLibreCheck = imgFontLibreCheck;
    this.imgFontSystemCheck = imgFontSystemCheck;
    this.imgThemeCreamCheck = imgThemeCreamCheck;
    this.imgThemeDarkCheck = imgThemeDarkCheck;
    this.imgThemeGreenCheck = imgThemeGreenCheck;
    this.imgThemePinkCheck = imgThemePinkCheck;
    this.imgThemePurpleCheck = imgThemePurpleCheck;
    this.imgThemeSepiaCheck = imgThemeSepiaCheck;
    this.layoutFontLato = layoutFontLato;
    this.layoutFontLibre = layoutFontLibre;
    this.layoutFontSystem = layoutFontSystem;
  }

  /**
   * Returns the NestedScrollView that bind received, the tree holding every field's view.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static DialogReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new root instead of parent, which bind
    // needs; parent, if given, only supplies layout params, and the explicit addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.dialog_reader_settings, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required id is missing the exception is thrown
      // with the view already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 28 ids inside rootView; rootView must be a NestedScrollView that contains each
   * id, or an exception is thrown and no binding is built.
   */
  @NonNull
  public static DialogReaderSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the labeled block can name the one
    // that failed.
    int id;
    // The first failed lookup jumps past the return to the exception below. Lookups run in field
    // order, so only the earliest missing id is reported, e.g. "Missing required view with ID:
    // com.melvevik.app:id/btnLineDense".
    missingId: {
      id = R.id.btnLineDefault;
      // findChildViewById's generic result is cast to the local's type, so a view with the right
      // id but the wrong class throws ClassCastException here rather than the missing-view error.
      MaterialButton btnLineDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnLineDefault == null) {
        break missingId;
      }

      id = R.id.btnLineDense;
      MaterialButton btnLineDense = ViewBindings.findChildViewById(rootView, id);
      if (btnLineDense == null) {
        break missingId;
      }

      id = R.id.btnLineLoose;
      MaterialButton btnLineLoose = ViewBindings.findChildViewById(rootView, id);
      if (btnLineLoose == null) {
        break missingId;
      }

      id = R.id.btnLineMedium;
      MaterialButton btnLineMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnLineMedium == null) {
        break missingId;
      }

      id = R.id.dialogBtnTtsToggle;
      MaterialButton dialogBtnTtsToggle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnTtsToggle == null) {
        break missingId;
      }

      id = R.id.dialogChkUseSystemBrightness;
      CheckBox dialogChkUseSystemBrightness = ViewBindings.findChildViewById(rootView, id);
      if (dialogChkUseSystemBrightness == null) {
        break missingId;
      }

      id = R.id.dialogSeekBarBrightness;
      SeekBar dialogSeekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekBarBrightness == null) {
        break missingId;
      }

      id = R.id.dialogSeekBarScrollSpeed;
      SeekBar dialogSeekBarScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekBarScrollSpeed == null) {
        break missingId;
      }

      id = R.id.dialogSeekBarTextSize;
      SeekBar dialogSeekBarTextSize = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeekBarTextSize == null) {
        break missingId;
      }

      id = R.id.dialogThemeCream;
      FrameLayout dialogThemeCream = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemeCream == null) {
        break missingId;
      }

      id = R.id.dialogThemeDark;
      FrameLayout dialogThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemeDark == null) {
        break missingId;
      }

      id = R.id.dialogThemeGreen;
      FrameLayout dialogThemeGreen = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemeGreen == null) {
        break missingId;
      }

      id = R.id.dialogThemePink;
      FrameLayout dialogThemePink = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemePink == null) {
        break missingId;
      }

      id = R.id.dialogThemePurple;
      FrameLayout dialogThemePurple = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemePurple == null) {
        break missingId;
      }

      id = R.id.dialogThemeSepia;
      FrameLayout dialogThemeSepia = ViewBindings.findChildViewById(rootView, id);
      if (dialogThemeSepia == null) {
        break missingId;
      }

      id = R.id.dialogTxtTtsStatus;
      TextView dialogTxtTtsStatus = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxtTtsStatus == null) {
        break missingId;
      }

      id = R.id.imgFontLatoCheck;
      ImageView imgFontLatoCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgFontLatoCheck == null) {
        break missingId;
      }

      id = R.id.imgFontLibreCheck;
      ImageView imgFontLibreCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgFontLibreCheck == null) {
        break missingId;
      }

      id = R.id.imgFontSystemCheck;
      ImageView imgFontSystemCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgFontSystemCheck == null) {
        break missingId;
      }

      id = R.id.imgThemeCreamCheck;
      ImageView imgThemeCreamCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeCreamCheck == null) {
        break missingId;
      }

      id = R.id.imgThemeDarkCheck;
      ImageView imgThemeDarkCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeDarkCheck == null) {
        break missingId;
      }

      id = R.id.imgThemeGreenCheck;
      ImageView imgThemeGreenCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeGreenCheck == null) {
        break missingId;
      }

      id = R.id.imgThemePinkCheck;
      ImageView imgThemePinkCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemePinkCheck == null) {
        break missingId;
      }

      id = R.id.imgThemePurpleCheck;
      ImageView imgThemePurpleCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemePurpleCheck == null) {
        break missingId;
      }

      id = R.id.imgThemeSepiaCheck;
      ImageView imgThemeSepiaCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeSepiaCheck == null) {
        break missingId;
      }

      id = R.id.layoutFontLato;
      LinearLayout layoutFontLato = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontLato == null) {
        break missingId;
      }

      id = R.id.layoutFontLibre;
      LinearLayout layoutFontLibre = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontLibre == null) {
        break missingId;
      }

      id = R.id.layoutFontSystem;
      LinearLayout layoutFontSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSystem == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast to NestedScrollView is checked last, so
      // a wrong root type throws ClassCastException only after every child was found.
      return new DialogReaderSettingsBinding((NestedScrollView) rootView, btnLineDefault,
          btnLineDense, btnLineLoose, btnLineMedium, dialogBtnTtsToggle,
          dialogChkUseSystemBrightness, dialogSeekBarBrightness, dialogSeekBarScrollSpeed,
          dialogSeekBarTextSize, dialogThemeCream, dialogThemeDark, dialogThemeGreen,
          dialogThemePink, dialogThemePurple, dialogThemeSepia, dialogTxtTtsStatus,
          imgFontLatoCheck, imgFontLibreCheck, imgFontSystemCheck, imgThemeCreamCheck,
          imgThemeDarkCheck, imgThemeGreenCheck, imgThemePinkCheck, imgThemePurpleCheck,
          imgThemeSepiaCheck, layoutFontLato, layoutFontLibre, layoutFontSystem);
    }
    // Runs only through a break, so id holds an R.id value from the block, and getResourceName
    // turns it into the full name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an unchecked NullPointerException, so nothing forces them to catch a mismatch
    // between the layout and this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
