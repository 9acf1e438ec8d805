/*
 * Binds the expanded notification layout, a LinearLayout with a notificationButton text view, an
 * image, a text and a title, to typed fields. inflate builds it from its resource and passes the
 * root to bind. bind finds the four children by id in order and returns a binding only if all
 * exist. Otherwise it throws with the resource name of the first absent one.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvevik.app.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationCustomExpandedBinding {
   private final LinearLayout rootView;
   public final TextView notificationButton;
   public final ImageView notificationImage;
   public final TextView notificationText;
   public final TextView notificationTitle;

   private NotificationCustomExpandedBinding(LinearLayout rootView, TextView notificationButton, ImageView notificationImage, TextView notificationText, TextView notificationTitle) {
      super();
      this.rootView = rootView;
      this.notificationButton = notificationButton;
      this.notificationImage = notificationImage;
      this.notificationText = notificationText;
      this.notificationTitle = notificationTitle;
   }

   public static NotificationCustomExpandedBinding bind(View view) {
      // id of the child being looked up, reported if it is missing
      int missingId = R.id.notification_button;
      // The search order is button, image, text, title, and a missing child stops the chain at
      // once. For example, if the image is absent, missingId stays notification_image and neither
      // the text nor the title is searched.
      TextView notificationButton = (TextView)ViewBindings.findChildViewById(view, R.id.notification_button);
      if (notificationButton != null) {
         missingId = R.id.notification_image;
         ImageView notificationImage = (ImageView)ViewBindings.findChildViewById(view, R.id.notification_image);
         if (notificationImage != null) {
            missingId = R.id.notification_text;
            TextView notificationText = (TextView)ViewBindings.findChildViewById(view, R.id.notification_text);
            if (notificationText != null) {
               missingId = R.id.notification_title;
               TextView notificationTitle = (TextView)ViewBindings.findChildViewById(view, R.id.notification_title);
               if (notificationTitle != null) {
                  // The root view is cast to LinearLayout only on this success path.
                  return new NotificationCustomExpandedBinding((LinearLayout)view, notificationButton, notificationImage, notificationText, notificationTitle);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static NotificationCustomExpandedBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * The inflater never attaches the root itself; when attachToParent is true the root is added
    * with addView, so parent must not be null then.
    */
   public static NotificationCustomExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.notification_custom_expanded, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }
}
