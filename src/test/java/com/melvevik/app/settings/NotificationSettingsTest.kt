/*
 * Checks the notification settings screen against WorkManager and the melvevik_prefs file. The
 * switch and the interval are stored there, the interval reschedules the unique periodic update
 * work, and switching off cancels that work. The test notification, the one-off check-now work and
 * the battery exemption screen are covered too. Before each test a fresh test WorkManager with a
 * synchronous executor is installed, so enqueued work shows up at once.
 */
package com.melvevik.app.settings

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.melvevik.app.AppTest
import com.melvevik.app.ui.NotificationSettingsActivity
import com.melvevik.app.work.NotificationWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** T6: notifications on/off, interval, test notification, check now, battery exemption. */
class NotificationSettingsTest : AppTest() {

    private fun notifPrefs() = app.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
    /**
     * Every work record under the unique name, cancelled or replaced ones included; get blocks on
     * the future.
     */
    private fun unique() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("melvevik_update_worker").get()

    @Before
    fun workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @Test
    fun switchIntervalTestAndCheckNow() {
        val b = launch(NotificationSettingsActivity::class.java).binding

        b.switchSettingsNotifications.performClick()
        assertFalse(notifPrefs().getBoolean("notifications_enabled", true))
        // Off and then on again, so the interval chosen next is scheduled while notifications are
        // enabled.
        b.switchSettingsNotifications.performClick()
        // Item 2 of the interval list must store 60 minutes.
        b.spinnerNotificationInterval.onItemClickListener.onItemClick(null, null, 2, 2L)
        assertEquals(60L, notifPrefs().getLong("notification_interval_mins", 15L))
        // Filtering on ENQUEUED skips work the new interval replaced; single fails if no record,
        // or more than one, is enqueued.
        val work = unique().single { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(TimeUnit.MINUTES.toMillis(60), work.periodicityInfo!!.repeatIntervalMillis)

        b.btnSettingsTestNotification.performClick()
        // The test notification is posted under id 9999.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(9999))

        // Work tagged with the worker's class name is counted before and after, since check-now
        // must add exactly one.
        val tagged = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get().size
        b.btnSettingsSyncNow.performClick()
        assertEquals(tagged + 1, WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get().size)

        b.btnSettingsBatteryWhitelist.performClick()
        // The settings screen is only started; nextStarted reads the Intent that was sent.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted()?.action)
    }

    @Test
    fun switchingOffCancelsTheUpdateWork() {
        val b = launch(NotificationSettingsActivity::class.java).binding
        b.spinnerNotificationInterval.onItemClickListener.onItemClick(null, null, 1, 1L)
        // single also asserts that the unique name holds only one record.
        assertEquals(WorkInfo.State.ENQUEUED, unique().single().state)
        b.switchSettingsNotifications.performClick()
        assertEquals(WorkInfo.State.CANCELLED, unique().single().state)
    }
}
