/*
 * Binds the UI optimization sheet layout to typed fields for its reset button, two sliders and an
 * outline switch. inflate creates the layout from its resource and passes the root to bind. bind
 * looks up the four children by id in a fixed order and returns a binding only when all are found.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melvevik.app.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutUiOptimizationSheetBinding {
   private final LinearLayout rootView;
   public final MaterialButton btnResetUI;
   public final Slider sliderRadius;
   public final Slider sliderStrokeWidth;
   public final SwitchMaterial switchOutline;

   private LayoutUiOptimizationSheetBinding(LinearLayout rootView, MaterialButton btnResetUI, Slider sliderRadius, Slider sliderStrokeWidth, SwitchMaterial switchOutline) {
      super();
      this.rootView = rootView;
      this.btnResetUI = btnResetUI;
      this.sliderRadius = sliderRadius;
      this.sliderStrokeWidth = sliderStrokeWidth;
      this.switchOutline = switchOutline;
   }

   public static LayoutUiOptimizationSheetBinding bind(View view) {
      // id of the child being looked up, reported if it is missing
      int missingId = R.id.btn_reset_ui;
      // Lookups run in order: button, radius slider, stroke slider, switch. The first null stops
      // the chain, so later ids are never searched. For example, with the radius slider absent,
      // missingId holds slider_radius and the switch is not looked up.
      MaterialButton btnResetUI = (MaterialButton)ViewBindings.findChildViewById(view, R.id.btn_reset_ui);
      if (btnResetUI != null) {
         missingId = R.id.slider_radius;
         Slider sliderRadius = (Slider)ViewBindings.findChildViewById(view, R.id.slider_radius);
         if (sliderRadius != null) {
            missingId = R.id.slider_stroke_width;
            Slider sliderStrokeWidth = (Slider)ViewBindings.findChildViewById(view, R.id.slider_stroke_width);
            if (sliderStrokeWidth != null) {
               missingId = R.id.switch_outline;
               SwitchMaterial switchOutline = (SwitchMaterial)ViewBindings.findChildViewById(view, R.id.switch_outline);
               if (switchOutline != null) {
                  // The root is cast to LinearLayout here, only after every child has been found.
                  return new LayoutUiOptimizationSheetBinding((LinearLayout)view, btnResetUI, sliderRadius, sliderStrokeWidth, switchOutline);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static LayoutUiOptimizationSheetBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * Inflates without letting the inflater attach, then adds the root by hand when attachToParent
    * is true; parent may be null only when that flag is false.
    */
   public static LayoutUiOptimizationSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_ui_optimization_sheet, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
