package com.melvevik.app.novel

import android.app.Activity
import android.content.Intent
import app.model.NovelItem
import app.model.NovelRepository
import com.melvevik.app.AppTest
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.services.DownloadService
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Novel and reader tests: the catalogue as the app parses it, and the details screen opened with a novel. */
abstract class NovelTestBase : AppTest() {
    @Before
    fun initNetwork() {
        NetworkClient.init(app)
    }

    /** The novel as the app hands it to details: from the catalogue its start (Splash) loaded with the session it had. */
    fun novel(id: Int): NovelItem {
        if (NovelRepository.novels.value.isEmpty()) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitUntil { NovelRepository.novels.value.isNotEmpty() }
            splash.destroy() // before it routes on
        }
        return NovelRepository.novels.value.first { it.id == id }
    }

    fun openDetails(item: NovelItem): NovelDetailsActivity = launch(
        NovelDetailsActivity::class.java,
        Intent(app, NovelDetailsActivity::class.java).putExtra("NOVEL_ITEM", item).putExtra("NOVEL_ID", item.id)
    )


    /** Presses details' primary button; a download it starts runs through DownloadService to its end. Whether one ran. */
    fun pressPrimary(details: NovelDetailsActivity): Boolean {
        details.binding.btnPrimaryAction.performClick()
        val start = shadowOf(app).nextStartedService ?: return false
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        return waitUntil { DownloadService.downloadState.value is DownloadService.Companion.DownloadState.Success }
    }

    /** The reader as details opens it: downloads the novel's file if needed, opens it and waits until its pages are set up (they load off the main thread). */
    fun readFromDetails(details: NovelDetailsActivity): ReaderActivity {
        if (pressPrimary(details)) details.binding.btnPrimaryAction.performClick()
        return launchStarted(ReaderActivity::class.java).also { r -> waitUntil { r.binding.btnComments.hasOnClickListeners() } }
    }

    /** Whether any view on the screen (messages included) shows [text]. */
    fun Activity.showsText(text: String): Boolean {
        fun find(v: android.view.View): Boolean = (v is android.widget.TextView && v.text.contains(text)) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(window.decorView)
    }

    fun coins(token: String = "reader-token") = get("/api/mobile/profile", token).getJSONObject("user").getInt("coins")

    /** JSON of the server's answer to a GET with the reader's session. */
    fun get(path: String, token: String = "reader-token") = JSONObject(runBlocking { NetworkClient.getJson(path, token) })
}
