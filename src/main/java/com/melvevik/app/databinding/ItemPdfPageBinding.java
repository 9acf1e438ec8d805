/*
 * Holds typed references to the views of the item_pdf_page layout: a ConstraintLayout root, a
 * ZoomableImageView and a ProgressBar. Both inflate overloads expand the layout and hand the root
 * to bind. bind finds each child by id and builds the binding, so every public field is set once
 * and is never null.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevik.app.R;
import com.melvevik.app.ui.views.ZoomableImageView;

public final class ItemPdfPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomableImageView imgPdfPage;

  @NonNull
  public final ProgressBar progressRender;

  /**
   * Private, so instances come only from bind, after every child has been found and cast.
   */
  private ItemPdfPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomableImageView imgPdfPage, @NonNull ProgressBar progressRender) {
    this.rootView = rootView;
    this.imgPdfPage = imgPdfPage;
    this.progressRender = progressRender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach fixed to false lets the parent supply layout params
    // without adding the view. The explicit addView below then attaches it only on request, and a
    // null parent with attachToParent true ends in a NullPointerException.
    View root = inflater.inflate(R.layout.item_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_pdf_page;
      ZoomableImageView imgPdfPage = (ZoomableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPdfPage == null) {
        break missingId;
      }

      id = R.id.progress_render;
      ProgressBar progressRender = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressRender == null) {
        break missingId;
      }

      return new ItemPdfPageBinding((ConstraintLayout) rootView, imgPdfPage, progressRender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
