/*
 * Binds the activity_splash layout to typed fields: inflate builds the tree from that layout, and
 * bind looks up each required child in order, returning a binding or throwing with the first
 * missing view's resource name.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.melvevik.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSplashLogo;

  /**
   * If the view with the progress_bar id has another class, the assignment from findChildViewById
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout splashRootContainer;

  @NonNull
  public final TextView txtSplashTagline;

  @NonNull
  public final TextView txtSplashTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSplashLogo, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout splashRootContainer, @NonNull TextView txtSplashTagline,
      @NonNull TextView txtSplashTitle) {
    this.rootView = rootView;
    this.imgSplashLogo = imgSplashLogo;
    this.progressBar = progressBar;
    this.splashRootContainer = splashRootContainer;
    this.txtSplashTagline = txtSplashTagline;
    this.txtSplashTitle = txtSplashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is done through parent.addView
   * after inflation.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_splash_logo;
      ImageView imgSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so id keeps the progress_bar value here. If the
      // root is not a ConstraintLayout, the ClassCastException from this cast leaves bind directly
      // and skips the missing-view message.
      ConstraintLayout splashRootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_splash_tagline;
      TextView txtSplashTagline = ViewBindings.findChildViewById(rootView, id);
      if (txtSplashTagline == null) {
        break missingId;
      }

      id = R.id.txt_splash_title;
      TextView txtSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSplashTitle == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imgSplashLogo, progressBar,
          splashRootContainer, txtSplashTagline, txtSplashTitle);
    }
    // id always holds a child's id here, never the root's, since the root is never looked up by
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
