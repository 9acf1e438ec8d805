/*
 * Saves the tapped sync interval and reschedules notifications at that interval, but only while
 * the notifications switch is on. It then confirms the choice by showing the matching label.
 */
package app.ui.handlers

import android.content.SharedPreferences
import android.view.View
import android.widget.AdapterView
import com.melvevik.app.ui.NotificationSettingsActivity
import app.util.ThemeHelper
import scheduling.NotificationScheduler

class NotificationIntervalListener(
    private val settingsActivity: NotificationSettingsActivity,
    private val prefs: SharedPreferences
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes both intervalMinutes and intervalLabels, so the two lists must keep the
        // same length and order.
        val selectedInterval = settingsActivity.intervalMinutes[position]
        // The interval is stored even when the switch is off.
        prefs.edit().putLong("notification_interval_mins", selectedInterval).apply()

        // Only schedule while the notifications switch is on
        if (settingsActivity.binding.switchSettingsNotifications.isChecked) {
            NotificationScheduler.scheduleNotifications(settingsActivity, selectedInterval)
        }

        ThemeHelper.showSnackbar(settingsActivity, "Sync interval set to: ${settingsActivity.intervalLabels[position]}", null)
    }
}
