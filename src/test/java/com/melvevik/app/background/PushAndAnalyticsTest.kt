/*
 * Calls the push-message service and the analytics sync worker directly, then checks the
 * notifications in the shadow NotificationManager, the stored preferences and what the StubServer
 * recorded. The push tests build RemoteMessage data by hand. The worker tests seed the offline
 * analytics preferences and run doWork synchronously with runBlocking. Tests where the code needs
 * a session call signIn first, and each test relies on AppTest's reset before it runs.
 */
package com.melvevik.app.background

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.RemoteMessage
import com.melvevik.app.AppTest
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.services.NovelsFirebaseMessagingService
import com.melvevik.app.work.SyncAnalyticsWorker
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** B3 (push message and token registration) and B4 (queued reading analytics). */
class PushAndAnalyticsTest : AppTest() {

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushMessageBecomesNotificationWithReadAction() {
        val service = Robolectric.setupService(NovelsFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("melvevik@fcm").addData("title", "New chapter").addData("message", "Read it now")
                .addData("novel_id", "2").build()
        )
        // waitUntil gives any asynchronous posting time to finish before the notification is
        // inspected.
        assertTrue(waitUntil { posted().isNotEmpty() })
        val n = posted().single()
        assertEquals("New chapter", n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // single() fails if the notification carries no actions or more than one.
        assertEquals("Read Now", n.actions.single().title.toString())
    }

    @Test
    fun pushIgnoredWhenNotificationsOff() {
        app.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE).edit().putBoolean("notifications_enabled", false).commit()
        Robolectric.setupService(NovelsFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("melvevik@fcm").addData("title", "x").build())
        // The condition never holds, so this only runs the looper for one second, giving a late
        // notification a chance to appear before the check.
        waitUntil(1) { false }
        assertTrue(posted().isEmpty())
    }

    @Test
    fun newTokenIsStoredAndRegistered() {
        signIn()
        // initializeApp throws if the default app already exists, so it is called only when none
        // is registered in this process.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("melvevik").setApiKey("k").build()
        )
        Robolectric.setupService(NovelsFirebaseMessagingService::class.java).onNewToken("device-123")
        assertEquals("device-123", app.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE).getString("fcm_token", null))
        // The stub server keeps registered tokens in a private field, read here by reflection. The
        // wait covers a registration that completes after onNewToken returns, and it also requires
        // a user_id to be attached.
        @Suppress("UNCHECKED_CAST")
        val tokens = server.javaClass.getDeclaredField("deviceTokens").apply { isAccessible = true }.get(server) as Collection<JSONObject>
        assertTrue(waitUntil { tokens.any { it.optString("fcm_token") == "device-123" && it.has("user_id") } })
    }

    @Test
    fun queuedAnalyticsAreSentAndCleared() {
        signIn()
        val queue = app.getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
        // Novel 1 is queued with time spent 90, last page 7 and completion 30. After the sync, the
        // set and its per-novel keys must be cleared, and page 7 must appear in the server's
        // reading progress.
        queue.edit().putStringSet("pending_novels", setOf("1")).putInt("time_spent_1", 90).putInt("last_page_1", 7)
            .putInt("completion_percent_1", 30).commit()
        val result = runBlocking { TestListenableWorkerBuilder<SyncAnalyticsWorker>(app).build().doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(queue.getStringSet("pending_novels", null).isNullOrEmpty())
        assertEquals(0, queue.getInt("time_spent_1", 0))
        // Reads the synced progress back from the server with the same reader token.
        val list = JSONObject(runBlocking { NetworkClient.getJson("/api/mobile/sync/all", "reader-token") }).getJSONArray("reading_progress")
        val progress = (0 until list.length()).map { list.getJSONObject(it) }.single { it.getInt("novel_id") == 1 }
        assertEquals(7, progress.getInt("last_page_read"))
    }

    @Test
    fun analyticsWaitForASession() {
        app.getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE).edit()
            .putStringSet("pending_novels", setOf("1")).putInt("time_spent_1", 90).commit()
        val result = runBlocking { TestListenableWorkerBuilder<SyncAnalyticsWorker>(app).build().doWork() }
        // Without an auth token, the worker is expected to report failure instead of sending.
        assertEquals(ListenableWorker.Result.failure(), result)
    }

    @Test
    fun serverHooksFromTheWorker() {
        signIn()
        // Only a pending read date is queued, so no novel analytics go with the sync.
        app.getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE).edit()
            .putStringSet("pending_read_dates", setOf("2026-01-02")).commit()
        server.setSetting("force_upgrade", true)
        server.setSetting("allow_screenshots", true)
        // The try/finally resets both settings, because the server object is shared by every test
        // in the class.
        try {
            runBlocking { TestListenableWorkerBuilder<SyncAnalyticsWorker>(app).build().doWork() }
            // With force_upgrade on, the worker's sync is expected to start ForceUpdateActivity
            // and copy allow_screenshots into the secure preferences.
            assertTrue(waitUntil { nextStarted()?.component?.className == "com.melvevik.app.ui.ForceUpdateActivity" })
            assertTrue(prefs().getBoolean("allow_screenshots", false))
        } finally {
            server.setSetting("force_upgrade", false)
            server.setSetting("allow_screenshots", false)
        }
    }
}
