/*
 * On each alarm, reads the notifications toggle from melvevik_prefs and, when on, queues one
 * NotificationWorker run that waits for a network connection, then asks DialogHelper to schedule
 * the next alarm with the stored interval.
 */
package com.melvevik.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.melvevik.app.work.NotificationWorker
import dialogs.DialogHelper

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val prefs = context.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
        val isEnabled = prefs.getBoolean("notifications_enabled", true)
        // A missing key counts as enabled; when off, nothing is queued and no next alarm is set,
        // so the chain stops.
        if (isEnabled) {
            // Trigger immediate work
            val request = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueue(request)
            
            // Reschedule alarm
            val mins = prefs.getLong("notification_interval_mins", 15L)
            DialogHelper.scheduleNotifications(context, mins)
        }
    }
}
