/*
 * Binds the home skeleton layout, whose root is a LinearLayout; no child views are looked up.
 * inflate builds the layout from its resource and hands the root to bind.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvevik.app.R;

public final class LayoutHomeSkeletonBinding {
   private final LinearLayout rootView;
   public final LinearLayout layoutHomeSkeleton;

   private LayoutHomeSkeletonBinding(LinearLayout rootView, LinearLayout layoutHomeSkeleton) {
      super();
      this.rootView = rootView;
      this.layoutHomeSkeleton = layoutHomeSkeleton;
   }

   public static LayoutHomeSkeletonBinding bind(View view) {
      // A null view is rejected with a NullPointerException naming rootView; otherwise the view is
      // cast and used as both rootView and layoutHomeSkeleton.
      if (view != null) {
         LinearLayout layout = (LinearLayout)view;
         return new LayoutHomeSkeletonBinding(layout, layout);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static LayoutHomeSkeletonBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * parent is only touched when attachToParent is true, and it must then be non-null.
    */
   public static LayoutHomeSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_home_skeleton, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
