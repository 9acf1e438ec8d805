/*
 * Holds the views of the activity_notification_settings layout in final fields: the back control,
 * the action buttons, the interval picker, the notifications switch, the toolbar and the title.
 * inflate builds the view tree and passes its root to bind, which looks up each required child by
 * id in a fixed order. It returns a fully filled binding, or it throws naming the first id it
 * could not find. getRoot and getRoot_2 both return the single ConstraintLayout root stored at
 * construction.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melvevik.app.R;

public final class ActivityNotificationSettingsBinding {
    /**
     * Root of the view tree; private, and read through getRoot or getRoot_2.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnNotificationBack;

    public final MaterialButton btnSettingsBatteryWhitelist;

    public final MaterialButton btnSettingsSyncNow;

    public final MaterialButton btnSettingsTestNotification;

    /**
     * Typed as an AutoCompleteTextView, so the layout must declare that class or a subclass for
     * this id, or bind's assignment fails.
     */
    public final AutoCompleteTextView spinnerNotificationInterval;

    public final SwitchMaterial switchSettingsNotifications;

    public final RelativeLayout toolbarNotificationSettings;

    public final TextView txtNotificationTitle;

    /**
     * The constructor is private, so instances come only from bind, after all eight children were
     * found; no view field is ever null.
     */
    private ActivityNotificationSettingsBinding(ConstraintLayout rootView,
            ImageView btnNotificationBack, MaterialButton btnSettingsBatteryWhitelist,
            MaterialButton btnSettingsSyncNow, MaterialButton btnSettingsTestNotification,
            AutoCompleteTextView spinnerNotificationInterval,
            SwitchMaterial switchSettingsNotifications, RelativeLayout toolbarNotificationSettings,
            TextView txtNotificationTitle) {
        this.rootView = rootView;
        this.btnNotificationBack = btnNotificationBack;
        this.btnSettingsBatteryWhitelist = btnSettingsBatteryWhitelist;
        this.btnSettingsSyncNow = btnSettingsSyncNow;
        this.btnSettingsTestNotification = btnSettingsTestNotification;
        this.spinnerNotificationInterval = spinnerNotificationInterval;
        this.switchSettingsNotifications = switchSettingsNotifications;
        this.toolbarNotificationSettings = toolbarNotificationSettings;
        this.txtNotificationTitle = txtNotificationTitle;
    }

    /**
     * Delegates to getRoot_2, so both getters return the same object.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching; the root then gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so layout params resolve against it, and
        // adding happens below only when asked; attachToParent true requires a non-null parent, or
        // addView fails.
        View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNotificationSettingsBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw after it, with
        // id set to the lookup that returned null.
        missingId: {
            // Order matters for reporting: if, for example, both btnNotificationBack and
            // txtNotificationTitle are absent, only btnNotificationBack is named.
            id = R.id.btnNotificationBack;
            ImageView btnNotificationBack = ViewBindings.findChildViewById(rootView, id);
            if (btnNotificationBack == null) {
                break missingId;
            }
            id = R.id.btnSettingsBatteryWhitelist;
            MaterialButton btnSettingsBatteryWhitelist = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsBatteryWhitelist == null) {
                break missingId;
            }
            id = R.id.btnSettingsSyncNow;
            MaterialButton btnSettingsSyncNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsSyncNow == null) {
                break missingId;
            }
            id = R.id.btnSettingsTestNotification;
            MaterialButton btnSettingsTestNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsTestNotification == null) {
                break missingId;
            }
            id = R.id.spinnerNotificationInterval;
            AutoCompleteTextView spinnerNotificationInterval = ViewBindings.findChildViewById(rootView, id);
            if (spinnerNotificationInterval == null) {
                break missingId;
            }
            id = R.id.switchSettingsNotifications;
            SwitchMaterial switchSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
            if (switchSettingsNotifications == null) {
                break missingId;
            }
            id = R.id.toolbarNotificationSettings;
            RelativeLayout toolbarNotificationSettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarNotificationSettings == null) {
                break missingId;
            }
            id = R.id.txtNotificationTitle;
            TextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNotificationTitle == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast requires the layout's root to be a
            // ConstraintLayout, and any other type throws a ClassCastException.
            return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView,
                    btnNotificationBack, btnSettingsBatteryWhitelist, btnSettingsSyncNow,
                    btnSettingsTestNotification, spinnerNotificationInterval,
                    switchSettingsNotifications, toolbarNotificationSettings, txtNotificationTitle);
        }
        // getResourceName turns the failing numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout without a required view, so its message, not a
        // null argument, identifies the cause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
