package com.melvevik.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import scheduling.NotificationScheduler

/**
 * 🧠 Auto reboot receiver for rescheduling alarms on phone restart
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // A null intent gives a null action, which matches none of these actions, so nothing is
        // scheduled.
        if (action == Intent.ACTION_BOOT_COMPLETED ||
            action == "android.intent.action.QUICKBOOT_POWERON" ||
            action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            
            // Re-schedule with the default interval
            NotificationScheduler.scheduleNotifications(context, 15)
        }
    }

    companion object {
        /** Schedules the update checks every [intervalMins] minutes. */
        @JvmStatic
        fun schedule(context: Context, intervalMins: Long) = NotificationScheduler.scheduleNotifications(context, intervalMins)

        @JvmStatic
        fun scheduleNotificationWork(context: Context, intervalMins: Long) = schedule(context, intervalMins)
    }
}
