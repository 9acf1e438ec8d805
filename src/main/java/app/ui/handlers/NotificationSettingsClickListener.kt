/*
 * Handles several buttons on the notification settings screen through one listener type, choosing
 * the behaviour by the action code given at construction. Code 0 sends a test notification. Code 1
 * queues a single NotificationWorker run that waits for a network connection. Code 2 checks the
 * battery optimization exemption and opens the system settings if it is missing. Any other code
 * closes the screen.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.util.ThemeHelper
import com.melvevik.app.ui.NotificationSettingsActivity
import com.melvevik.app.work.NotificationWorker

class NotificationSettingsClickListener(
    private val settingsActivity: NotificationSettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                NotificationWorker.sendTestNotification(settingsActivity)
                ThemeHelper.showSnackbar(settingsActivity, "Test notification dispatched!", null)
            }
            1 -> {
                // The run waits until a network connection exists; enqueue returns at once, so the
                // snackbar appears before the check has happened.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val testRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
                    .setConstraints(constraints)
                    .build()

                WorkManager.getInstance(settingsActivity).enqueue(testRequest)
                ThemeHelper.showSnackbar(settingsActivity, "Checking for novel updates...", null)
            }
            2 -> {
                val intent = Intent()
                val packageName = settingsActivity.packageName
                val pm = settingsActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // isIgnoringBatteryOptimizations exists only from API 23, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (pm.isIgnoringBatteryOptimizations(packageName)) {
                        ThemeHelper.showSnackbar(settingsActivity, "MelveVik is already whitelisted!", null)
                    } else {
                        // Opens the general battery optimization list rather than a prompt for
                        // this package; startActivity throws if nothing handles the intent, and
                        // the catch turns that into a message.
                        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        try {
                            settingsActivity.startActivity(intent)
                        } catch (e: Exception) {
                            ThemeHelper.showSnackbar(settingsActivity, "Could not open settings.", null)
                        }
                    }
                } else {
                    ThemeHelper.showSnackbar(settingsActivity, "Battery optimization not supported on this version.", null)
                }
            }
            else -> settingsActivity.finish()
        }
    }
}
