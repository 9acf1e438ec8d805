package com.melvevik.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.NovelItem
import app.model.NovelRepository
import com.melvevik.app.network.NetworkClient
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stub.launcher.Device
import stub.server.StubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * Base of the app's tests: a fresh server stand-in for each test class, the app pointed at it
 * through its base-URL setting on a connected network, each test a new app process (empty
 * catalogue), and helpers to run activities as the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    companion object {
        lateinit var server: StubServer

        /** One port for the run: the app keeps the catalogue (and its file URLs) for the process. */
        private var port = 0

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(port, Paths.get("stubs/server/seed.json"))
            port = server.port()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun prefs() = app.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)

    @Before
    fun pointAtServer() {
        Device.pointAtServer(app, server.baseUrl())
        Device.connect(app)
        // A new process: the catalogue the app keeps for its process starts empty, and no screen has set its network hooks.
        NovelRepository::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
        (NovelRepository.novels as MutableStateFlow<List<NovelItem>>).value = emptyList()
        NetworkClient.onScreenshotsPolicyChanged = null
        NetworkClient.onUpgradeRequired = null
        NetworkClient.setReaderScreenshotListener(null)
    }

    /** A session of a seeded account (stubs/server/seed.json), as the login leaves it. */
    fun signIn(token: String = "reader-token", role: String = "READER") {
        prefs().edit().putString("auth_token", token).putString("user_role", role).commit()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper in real time until [done] holds (network calls run on real threads). */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Launches the [cls] activity the app started (skipping others it started before), with the app's intent. */
    fun <T : Activity> launchStarted(cls: Class<T>): T {
        var found: Intent? = null
        waitUntil { generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }?.also { found = it } != null }
        return launch(cls, found ?: throw AssertionError("${cls.simpleName} was not started"))
    }
}
