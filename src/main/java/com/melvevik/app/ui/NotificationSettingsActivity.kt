/*
 * Builds the notification settings screen from values stored in the melvevik_prefs shared
 * preferences: an on/off switch, an interval dropdown, three action buttons and a back button.
 * Saved values are shown first, and only then are the change listeners attached; they receive the
 * same prefs object to write back. Header colours come from the theme id read through
 * SecurityHelper, and finish reports RESULT_OK to the caller.
 */
package com.melvevik.app.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ArrayAdapter
import com.melvevik.app.databinding.ActivityNotificationSettingsBinding
import app.ui.handlers.CheckedChangeDispatcher
import app.ui.handlers.NotificationIntervalListener
import app.ui.handlers.NotificationSettingsClickListener
import app.ui.handlers.ThemedActivity
import security.SecurityHelper
import app.util.PressFeedbackListener
import app.util.ThemeHelper

class NotificationSettingsActivity : ThemedActivity() {
    lateinit var binding: ActivityNotificationSettingsBinding
    lateinit var securityHelper: SecurityHelper

    /**
     * Parallel to intervalMinutes: the label at index i names the minute count at the same index,
     * so both arrays must keep the same order and length.
     */
    val intervalLabels = arrayOf(
        "Every 15 Minutes (Fastest)",
        "Every 30 Minutes",
        "Every 1 Hour",
        "Every 2 Hours"
    )
    val intervalMinutes = arrayOf(15L, 30L, 60L, 120L)

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        binding.btnNotificationBack.setOnTouchListener(PressFeedbackListener())
        binding.btnNotificationBack.setOnClickListener(NotificationSettingsClickListener(this, 3))

        val prefs = getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
        // Notifications count as enabled until the preference is first written.
        val isEnabled = prefs.getBoolean("notifications_enabled", true)
        // Set before the listener is attached, so restoring the saved state does not fire
        // CheckedChangeDispatcher.
        binding.switchSettingsNotifications.isChecked = isEnabled
        
        binding.switchSettingsNotifications.setOnCheckedChangeListener(CheckedChangeDispatcher(prefs, this, 2))

        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, intervalLabels)
        binding.spinnerNotificationInterval.setAdapter(adapter)
        
        val currentInterval = prefs.getLong("notification_interval_mins", 15L)
        // A stored 60 gives index 2 and shows "Every 1 Hour". A missing value reads as 15 and
        // gives index 0. A value not in the list, such as 45, also falls back to index 0, and the
        // preference is not rewritten.
        val index = intervalMinutes.indexOfFirst { it == currentInterval }.takeIf { it >= 0 } ?: 0
        // The false argument keeps the text change from filtering the dropdown's items.
        binding.spinnerNotificationInterval.setText(intervalLabels[index], false)
        
        binding.spinnerNotificationInterval.setOnItemClickListener(NotificationIntervalListener(this, prefs))

        binding.btnSettingsTestNotification.setOnTouchListener(PressFeedbackListener())
        binding.btnSettingsTestNotification.setOnClickListener(NotificationSettingsClickListener(this, 0))
        binding.btnSettingsSyncNow.setOnTouchListener(PressFeedbackListener())
        binding.btnSettingsSyncNow.setOnClickListener(NotificationSettingsClickListener(this, 1))
        binding.btnSettingsBatteryWhitelist.setOnTouchListener(PressFeedbackListener())
        binding.btnSettingsBatteryWhitelist.setOnClickListener(NotificationSettingsClickListener(this, 2))

        // Header elements follow the current theme's accent
        val currentTheme = securityHelper.themeId()
        val isGolden = currentTheme == "golden_vow"
        val isMinimalist = currentTheme == "minimalist"
        val isFluffy = currentTheme == "fluffy_theme"
        val isMeow = currentTheme == "meow"
        val isAmbientBlack = currentTheme == "ambient_black"
        
        // Five named themes each get their own accent; any other id, including an unknown one,
        // takes the default colour.
        val pAccent = when {
            isGolden -> Color.parseColor("#E0A96D")
            isMeow -> Color.parseColor("#B5B9FF")
            isMinimalist -> Color.parseColor("#8D93FF")
            isFluffy -> Color.parseColor("#FFA8B6")
            isAmbientBlack -> Color.parseColor("#FFFFFF")
            else -> Color.parseColor("#E63956")
        }
        
        binding.btnNotificationBack.imageTintList = ColorStateList.valueOf(pAccent)
        // Under the default branch the title stays white while the back icon still takes the
        // accent.
        binding.txtNotificationTitle.setTextColor(
            if (isGolden || isMinimalist || isFluffy || isMeow || isAmbientBlack) pAccent else Color.WHITE
        )
    }

    override fun finish() {
        // Let the caller know we returned
        setResult(Activity.RESULT_OK)
        // setResult must come before super.finish for the result to reach the caller.
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }
}
