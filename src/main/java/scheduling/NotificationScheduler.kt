package scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Schedules the novel-update checks: the periodic NotificationWorker under the unique name
 * "melvevik_update_worker" (cancelled when notifications are turned off), and the next alarm to
 * AlarmReceiver, which runs the worker once and calls this again.
 */
object NotificationScheduler {
    const val WORK_NAME = "melvevik_update_worker"
    private const val WORKER_CLASS = "com.melvevik.app.work.NotificationWorker"
    private const val ALARM_RECEIVER_CLASS = "com.melvevik.app.receivers.AlarmReceiver"

    /** WorkManager runs periodic work at most every 15 minutes. */
    private const val MIN_PERIODIC_MINUTES = 15L

    @JvmStatic
    fun scheduleNotifications(context: Context, intervalMins: Long) {
        val minutes = intervalMins.coerceAtLeast(1L)
        val worker = Class.forName(WORKER_CLASS).asSubclass(ListenableWorker::class.java)
        val request = PeriodicWorkRequest.Builder(worker, minutes.coerceAtLeast(MIN_PERIODIC_MINUTES), TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = PendingIntent.getBroadcast(
            context, 0, Intent().setClassName(context, ALARM_RECEIVER_CLASS),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(minutes),
            alarm
        )
    }
}
