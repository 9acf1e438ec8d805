/*
 * Gives typed access to the progress bar and web view of the activity_register_web_view layout,
 * built the same way as the other binding. Either inflate overload inflates the layout and passes
 * the root to bind. Bind finds both ids and then either calls the private constructor or throws,
 * naming the first missing one.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;

public final class ActivityRegisterWebViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final WebView webView;

  private ActivityRegisterWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even when attaching, since bind
    // casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_register_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterWebViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // progressLoading is checked first, so when both views are missing, the error names
      // R.id.progressLoading.
      id = R.id.progressLoading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityRegisterWebViewBinding((RelativeLayout) rootView, progressLoading,
          webView);
    }
    // This is reached only when a lookup failed. The resource name in the message comes out as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
