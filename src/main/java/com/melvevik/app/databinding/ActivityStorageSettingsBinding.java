/*
 * Binds the activity_storage_settings layout to typed fields for its toolbar, title, back image,
 * cache size text and clear-cache button. inflate builds the tree from that layout and passes the
 * root to bind. bind checks the five children in order and either returns an instance or throws,
 * naming the first absent view.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvevik.app.R;

public final class ActivityStorageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, while the back control below is a plain ImageView; if the view with this id
   * has another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSettingsClearCache;

  @NonNull
  public final ImageView btnStorageBack;

  @NonNull
  public final RelativeLayout toolbarStorageSettings;

  @NonNull
  public final TextView txtSettingsCacheSize;

  @NonNull
  public final TextView txtStorageTitle;

  /**
   * Private, so only bind creates instances. Arguments are matched by position, and the two
   * TextView parameters are interchangeable to the compiler.
   */
  private ActivityStorageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSettingsClearCache, @NonNull ImageView btnStorageBack,
      @NonNull RelativeLayout toolbarStorageSettings, @NonNull TextView txtSettingsCacheSize,
      @NonNull TextView txtStorageTitle) {
    this.rootView = rootView;
    this.btnSettingsClearCache = btnSettingsClearCache;
    this.btnStorageBack = btnStorageBack;
    this.toolbarStorageSettings = toolbarStorageSettings;
    this.txtSettingsCacheSize = txtSettingsCacheSize;
    this.txtStorageTitle = txtStorageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching is a separate
   * addView call, so passing true with a null parent fails there.
   */
  @NonNull
  public static ActivityStorageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_storage_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block through any break skips the return, with id naming the view whose lookup
    // returned null; for example, if the back image is absent, the button is found first and id
    // ends as R.id.btn_storage_back.
    missingId: {
      id = R.id.btn_settings_clear_cache;
      MaterialButton btnSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsClearCache == null) {
        break missingId;
      }

      id = R.id.btn_storage_back;
      ImageView btnStorageBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStorageBack == null) {
        break missingId;
      }

      id = R.id.toolbar_storage_settings;
      RelativeLayout toolbarStorageSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStorageSettings == null) {
        break missingId;
      }

      id = R.id.txt_settings_cache_size;
      TextView txtSettingsCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsCacheSize == null) {
        break missingId;
      }

      id = R.id.txt_storage_title;
      TextView txtStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStorageTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups found a view. The cast here requires the root to be a
      // ConstraintLayout.
      return new ActivityStorageSettingsBinding((ConstraintLayout) rootView,
          btnSettingsClearCache, btnStorageBack, toolbarStorageSettings, txtSettingsCacheSize,
          txtStorageTitle);
    }
    // For a layout lacking the cache size text, this yields
    // "com.melvevik.app:id/txt_settings_cache_size", and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every public field of a returned binding refers to a
    // real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
