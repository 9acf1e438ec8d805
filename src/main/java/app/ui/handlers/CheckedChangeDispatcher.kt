/*
 * Routes a switch's checked-state change to one of four behaviours chosen by mode, casting the
 * untyped owner and the activity to the types that branch expects. Modes 0 and 1 both store the
 * bottom navigation outline flag; mode 0 then confirms with a snackbar and mode 1 has the main
 * screen rebuild its navigation. Mode 2 stores the notification flag and either schedules or
 * cancels the background worker. Any other mode links reader brightness to a seek bar, and a
 * mismatched owner or activity makes the casts throw ClassCastException.
 */
package app.ui.handlers

import android.widget.CompoundButton
import androidx.work.WorkManager
import com.melvevik.app.receivers.BootReceiver
import com.melvevik.app.ui.CustomizationSettingsActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.NotificationSettingsActivity
import com.melvevik.app.ui.ReaderActivity
import app.util.ThemeHelper

class CheckedChangeDispatcher(
    val owner: Any?,
    val arg1: ThemedActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val prefs = owner as android.content.SharedPreferences
                val activity = arg1 as CustomizationSettingsActivity
                prefs.edit().putBoolean("bottom_nav_outline_enabled", isChecked).apply()
                val status = if (isChecked) "enabled" else "disabled"
                ThemeHelper.showSnackbar(activity, "Bottom Nav outline $status", null)
            }
            1 -> {
                val prefs = owner as android.content.SharedPreferences
                val activity = arg1 as MainActivity
                prefs.edit().putBoolean("bottom_nav_outline_enabled", isChecked).apply()
                activity.refreshNavigation()
            }
            2 -> {
                val prefs = owner as android.content.SharedPreferences
                val activity = arg1 as NotificationSettingsActivity
                prefs.edit().putBoolean("notifications_enabled", isChecked).apply()
                if (isChecked) {
                    // The interval falls back to 15 minutes when it has never been stored.
                    val interval = prefs.getLong("notification_interval_mins", 15L)
                    BootReceiver.schedule(activity, interval)
                    ThemeHelper.showSnackbar(activity, "Auto Notifications Enabled", null)
                } else {
                    // Only work enqueued under this unique name is cancelled.
                    WorkManager.getInstance(activity).cancelUniqueWork("melvevik_update_worker")
                    ThemeHelper.showSnackbar(activity, "Auto Notifications Disabled", null)
                }
            }
            else -> {
                val seekBar = owner as android.widget.SeekBar
                val activity = arg1 as ReaderActivity
                // The slider is disabled while the switch is on, because the system brightness
                // setting applies then.
                seekBar.isEnabled = !isChecked
                // The attributes are read, changed and assigned back because the window applies
                // them only on reassignment; a progress of 40 gives a brightness of 0.4.
                val lp = activity.window.attributes
                // -1 hands brightness back to the system setting
                lp.screenBrightness = if (isChecked) -1f else (seekBar.progress / 100f)
                activity.window.attributes = lp
            }
        }
    }
}
