package com.melvevik.app.reader

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.novel.NovelTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.Shadows.shadowOf
import java.io.File

class ReaderTest : NovelTestBase() {

    private fun openReader(novelId: Int, file: File, text: Boolean): ReaderActivity = launch(
        ReaderActivity::class.java, Intent(app, ReaderActivity::class.java).putExtra("NOVEL_ID", novelId).putExtra("NOVEL_TITLE", "Test")
            .putExtra("FILE_PATH", file.absolutePath).putExtra("IS_TEXT_MODE", text)
    )

    private fun textFile(vararg pages: String) = File(app.filesDir, "novel_5_episode_9.txt").apply { writeText(pages.joinToString("\n\n[PAGE]\n\n")) }

    private fun b(a: ReaderActivity) = a.binding

    private fun layout(rv: RecyclerView) { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920) }

    @Test fun r2_textNovelPagesThemesAndFontSize() {
        signIn()
        val a = openReader(5, textFile("First page.", "Second page."), true)
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 2 })
        assertEquals("1/2", b(a).txtPageCounterBottom.text.toString())
        layout(b(a).rvTextPages)
        b(a).txtBtnNext.performClick()
        assertEquals("2/2", b(a).txtPageCounterBottom.text.toString())
        b(a).btnFontIncrease.performClick()
        b(a).btnThemeNight.performClick()
        layout(b(a).rvTextPages)
        val page = b(a).rvTextPages.getChildAt(0)
        val body = page.findViewById<android.widget.TextView>(R.id.txt_text_page_content)
        assertEquals(18f, body.textSize / a.resources.displayMetrics.scaledDensity, 0.01f)
    }

    @Test fun r3_readAloudSpeaksThePageAndMovesOn() {
        signIn()
        val a = openReader(5, textFile("Read me first.", "Then me."), true)
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 2 })
        val tts = shadowOf(a.textToSpeech!!)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        a.speechEnabled = true
        a.speakPage(0)
        assertEquals("Read me first.", tts.lastSpokenText)
        tts.utteranceProgressListener!!.onDone("text_page_0")
        assertTrue(waitUntil { tts.lastSpokenText == "Then me." })
    }

    @Test fun r1_unreadablePdfOffersToClearTheFile() {
        signIn()
        val file = File(app.filesDir, "novel_1.pdf").apply { writeText("%PDF-1.4 broken") }
        val a = openReader(1, file, false)
        assertTrue(waitUntil { a.showsText("Failed to Render PDF") || ShadowDialog.getLatestDialog() != null })
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { a.isFinishing })
        assertTrue(!file.exists())
    }

    @Test fun r5_narrationIsGeneratedAndPlayed() {
        signIn()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val a = openReader(5, textFile("Page."), true)
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 1 })
        b(a).btnAudioNarrator.performClick()
        assertEquals(View.VISIBLE, b(a).layoutAudioPlayer.visibility)
        b(a).btnPlayPauseAudio.performClick()
        assertTrue(waitUntil { b(a).txtAudioStatus.text.startsWith("Playing") })
    }

    /** The comments sheet of novel 1, opened from a one-page text reader. */
    private fun openComments(): android.app.Dialog {
        signIn()
        val a = openReader(1, textFile("Page."), true)
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 1 })
        b(a).btnComments.performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test fun r6_commentsListAndPost() {
        val sheet = openComments()
        val list = sheet.findViewById<RecyclerView>(R.id.rvComments)
        assertTrue(waitUntil { list.adapter?.itemCount == 2 })
        sheet.findViewById<EditText>(R.id.etCommentInput).setText("Lovely ending")
        sheet.findViewById<View>(R.id.btnSubmitComment).performClick()
        assertTrue(waitUntil { list.adapter?.itemCount == 3 })
        assertTrue(get("/api/mobile/novels/1/comments?sort=newest").getJSONArray("comments").toString().contains("Lovely ending"))
    }

    @Test fun r6_blankCommentIsNotSent() {
        val sheet = openComments()
        val count = get("/api/mobile/novels/1/comments").getJSONArray("comments").length()
        sheet.findViewById<EditText>(R.id.etCommentInput).setText("   ")
        sheet.findViewById<View>(R.id.btnSubmitComment).performClick()
        waitUntil(2) { false }
        assertEquals(count, get("/api/mobile/novels/1/comments").getJSONArray("comments").length())
    }

    @Test fun r7_viewCountAndReadingProgressReachTheServer() {
        signIn()
        fun views() = get("/api/mobile/novels").getJSONArray("novels").let { l ->
            (0 until l.length()).map { l.getJSONObject(it) }.first { it.getInt("id") == 5 }.getInt("views") }
        val views = views()
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app, ReaderActivity::class.java).putExtra("NOVEL_ID", 5)
            .putExtra("FILE_PATH", textFile("One.", "Two.", "Three.").absolutePath).putExtra("IS_TEXT_MODE", true)).setup()
        assertTrue(waitUntil { views() == views + 1 })
        assertTrue(waitUntil { b(controller.get()).rvTextPages.adapter?.itemCount == 3 })
        layout(b(controller.get()).rvTextPages)
        controller.pause()
        assertTrue(waitUntil {
            get("/api/mobile/sync/all").getJSONArray("reading_progress").toString().contains("\"novel_id\":5")
        })
    }

    @Test fun r7_offlineQueueIsSentWhenATextNovelOpens() {
        signIn()
        app.getSharedPreferences("melvevik_offline_analytics", 0).edit().putStringSet("pending_novels", setOf("2"))
            .putInt("time_spent_2", 300).putInt("last_page_2", 4).putInt("completion_percent_2", 40).commit()
        openReader(5, textFile("Page."), true)
        assertTrue(waitUntil {
            get("/api/mobile/sync/all").getJSONArray("reading_progress").toString().contains("\"novel_id\":2,")
        })
    }

    @Test fun r8_screenshotsFollowTheServersPolicy() {
        signIn()
        val a = openReader(5, textFile("Page."), true)
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        server.setSetting("allow_screenshots", true)
        b(a).btnComments.performClick()
        assertTrue(waitUntil { a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0 })
        server.setSetting("allow_screenshots", false)
    }
}
