/*
 * Binds the notification layout, a RelativeLayout holding an image, a text and a title, to typed
 * fields. inflate builds the layout from its resource and passes the root to bind. bind searches
 * for the three children by id and either returns a complete binding or throws naming the first
 * missing id.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvevik.app.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationCustomBinding {
   private final RelativeLayout rootView;
   public final ImageView notificationImage;
   public final TextView notificationText;
   public final TextView notificationTitle;

   private NotificationCustomBinding(RelativeLayout rootView, ImageView notificationImage, TextView notificationText, TextView notificationTitle) {
      super();
      this.rootView = rootView;
      this.notificationImage = notificationImage;
      this.notificationText = notificationText;
      this.notificationTitle = notificationTitle;
   }

   public static NotificationCustomBinding bind(View view) {
      // id of the child being looked up, reported if it is missing
      int missingId = R.id.notification_image;
      // Children are searched in order: image, text, then title. missingId always holds the id of
      // the current search, so if the text is absent the error names notification_text and the
      // title is not searched.
      ImageView notificationImage = (ImageView)ViewBindings.findChildViewById(view, R.id.notification_image);
      if (notificationImage != null) {
         missingId = R.id.notification_text;
         TextView notificationText = (TextView)ViewBindings.findChildViewById(view, R.id.notification_text);
         if (notificationText != null) {
            missingId = R.id.notification_title;
            TextView notificationTitle = (TextView)ViewBindings.findChildViewById(view, R.id.notification_title);
            if (notificationTitle != null) {
               return new NotificationCustomBinding((RelativeLayout)view, notificationImage, notificationText, notificationTitle);
            }
         }
      }

      // Failed lookups end here with a NullPointerException whose message carries the full
      // resource name of missingId.
      String resourceName = view.getResources().getResourceName(missingId);
      StringBuilder message = new StringBuilder("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static NotificationCustomBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * When attachToParent is true, parent must be non-null, since the root is added to it directly
    * rather than by the inflater.
    */
   public static NotificationCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.notification_custom, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public RelativeLayout getRootView() {
      return this.rootView;
   }
}
