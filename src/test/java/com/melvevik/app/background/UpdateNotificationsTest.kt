/*
 * Tests the update notification worker against the stub server's update feed, and the boot and
 * alarm receivers that schedule it. A synchronous WorkManager is installed before every test, so
 * enqueued work can be queried at once. unique() reads the periodic work by its unique name, and
 * oneTimeChecks() reads one-time checks by the worker's class-name tag.
 */
package com.melvevik.app.background

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.melvevik.app.AppTest
import com.melvevik.app.receivers.AlarmReceiver
import com.melvevik.app.receivers.BootReceiver
import com.melvevik.app.work.NotificationWorker
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** B1, B2: the update worker against the server's /api/mobile/updates, and its scheduling. */
class UpdateNotificationsTest : AppTest() {

    private fun notifPrefs() = app.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private fun unique() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("melvevik_update_worker").get()
    private fun oneTimeChecks() = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()

    @Before
    fun workManager() {
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread, so enqueued
        // work is visible to the queries without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** Runs the worker off the main thread, as WorkManager does; the cover loader calls back on the main looper. */
    private fun runWorker(): ListenableWorker.Result? {
        val worker = TestListenableWorkerBuilder<NotificationWorker>(app).build()
        var result: ListenableWorker.Result? = null
        // result is written from the background thread and polled from here. waitUntil allows up
        // to 30 seconds, and a null return means the worker never finished.
        thread { result = runBlocking { worker.doWork() } }
        waitUntil(30) { result != null }
        return result
    }

    @Test
    fun announcesEachUpdateOnce() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        // Checks exactly which of these four notification ids exist, in this order; last_novel_id
        // must then hold 5.
        val ids = shadowOf(app.getSystemService(NotificationManager::class.java)).let { s -> listOf(1001, 1002, 1003, 2001).filter { s.getNotification(it) != null } }
        assertEquals(listOf(1001, 1002, 1003, 2001), ids)
        assertEquals(5, notifPrefs().getInt("last_novel_id", 0))
        val count = posted().size

        // A second run must post nothing new, because the stored last_novel_id already covers what
        // was announced.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(count, posted().size)
    }

    @Test
    fun disabledNotificationsPostNothing() {
        notifPrefs().edit().putBoolean("notifications_enabled", false).commit()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertTrue(posted().isEmpty())
        // With notifications off, the alarm receiver is also expected to enqueue no one-time
        // check.
        AlarmReceiver().onReceive(app, Intent())
        assertTrue(oneTimeChecks().isEmpty())
    }

    @Test
    fun bootSchedulesOneUniqueWorkAndAlarmRunsACheck() {
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Boot and package replacement both schedule work, yet only one enqueued entry may exist
        // under the unique name.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(1, unique().count { it.state == WorkInfo.State.ENQUEUED })
        val before = oneTimeChecks().size

        // The alarm's PendingIntent must target AlarmReceiver. Delivering its saved intent by hand
        // must add exactly one one-time check.
        val alarm = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        assertEquals(before + 1, oneTimeChecks().size)
    }
}
