/*
 * Binds the custom popup layout, a card holding an icon and a message text, to typed view fields.
 * inflate creates the layout from its resource and passes the root to bind. bind finds each
 * required child by id and fails with the missing view's resource name if one is absent.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCustomPopupBinding {
   private final MaterialCardView rootView;
   public final MaterialCardView cardPopup;
   public final ImageView imgPopupIcon;
   public final TextView txtPopupMessage;

   private LayoutCustomPopupBinding(MaterialCardView rootView, MaterialCardView cardPopup, ImageView imgPopupIcon, TextView txtPopupMessage) {
      super();
      this.rootView = rootView;
      this.cardPopup = cardPopup;
      this.imgPopupIcon = imgPopupIcon;
      this.txtPopupMessage = txtPopupMessage;
   }

   /**
    * The passed view must itself be a MaterialCardView; it serves as both root and cardPopup, so
    * those two fields refer to the same object.
    */
   public static LayoutCustomPopupBinding bind(View view) {
      MaterialCardView cardView = (MaterialCardView)view;
      // id of the child being looked up, reported if it is missing
      int missingId = R.id.img_popup_icon;
      ImageView imgPopupIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.img_popup_icon);
      if (imgPopupIcon != null) {
         // missingId is updated before each lookup, so if the icon is found but the message text
         // is not, the error names txt_popup_message rather than the icon.
         missingId = R.id.txt_popup_message;
         TextView txtPopupMessage = (TextView)ViewBindings.findChildViewById(view, R.id.txt_popup_message);
         if (txtPopupMessage != null) {
            return new LayoutCustomPopupBinding(cardView, cardView, imgPopupIcon, txtPopupMessage);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static LayoutCustomPopupBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * The inflater is never asked to attach, and the root is added by hand instead, so parent must
    * be non-null when attachToParent is true.
    */
   public static LayoutCustomPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.layout_custom_popup, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public MaterialCardView getRootView() {
      return this.rootView;
   }
}
