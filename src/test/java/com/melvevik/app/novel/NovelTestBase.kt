package com.melvevik.app.novel

import android.app.Activity
import android.content.Intent
import app.model.NovelItem
import app.model.NovelRepository
import com.melvevik.app.AppTest
import com.melvevik.app.network.NetworkClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assume.assumeTrue
import org.junit.Before

/**
 * Opens the novel screens by class name, so these tests compile while the screens wait outside the
 * build (tools/out-list.txt); until they are in, the tests are skipped.
 */
abstract class NovelTestBase : AppTest() {
    @Before
    fun initNetwork() {
        NetworkClient.init(app)
        screen(DETAILS); screen(READER)
    }

    /** The screen's class; the test is skipped while it is out of the build. */
    @Suppress("UNCHECKED_CAST")
    fun screen(name: String): Class<Activity> {
        assumeTrue(runCatching { Class.forName(name) }.isSuccess)
        return Class.forName(name) as Class<Activity>
    }

    /** The novel as the app's catalogue parser makes it from the server's listing. */
    fun novel(id: Int, token: String? = "reader-token"): NovelItem = runBlocking {
        val json = JSONObject(NetworkClient.getJson("/api/mobile/novels", token)).getJSONArray("novels").toString()
        NovelRepository.parseNovels(json).first { it.id == id }
    }

    fun openDetails(item: NovelItem): Activity =
        launch(screen(DETAILS), Intent(app, screen(DETAILS)).putExtra("NOVEL_ITEM", item).putExtra("NOVEL_ID", item.id))


    /** Whether any view on the screen (messages included) shows [text]. */
    fun Activity.showsText(text: String): Boolean {
        fun find(v: android.view.View): Boolean = (v is android.widget.TextView && v.text.contains(text)) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(window.decorView)
    }

    fun coins(token: String = "reader-token") = get("/api/mobile/profile", token).getJSONObject("user").getInt("coins")

    /** JSON of the server's answer to a GET with the reader's session. */
    fun get(path: String, token: String = "reader-token") = JSONObject(runBlocking { NetworkClient.getJson(path, token) })

    companion object {
        const val DETAILS = "com.melvevik.app.ui.NovelDetailsActivity"
        const val READER = "com.melvevik.app.ui.ReaderActivity"
    }
}
