/*
 * Drives ReaderActivity through its PDF and text branches against the test server, mostly reaching
 * it the way a user does: sign in, open details, press read. Other tests launch it from an Intent
 * that points at a text file written into the app's files directory. Checks cover page movement,
 * settings, read-aloud, narration, comments, and what reaches the server (views, progress, the
 * offline queue and the screenshot policy). Controls are pressed and then given a short wait
 * before their effect is read. Dialogs are found as the latest dialog Robolectric recorded, so
 * each check must read its dialog before another opens.
 */
package com.melvevik.app.reader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.ui.views.ZoomableImageView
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

    /**
     * Packs the extras the reader reads: novel id, a title, the file's absolute path, and whether
     * the file is shown as text pages rather than PDF.
     */
    private fun openReader(novelId: Int, file: File, text: Boolean): ReaderActivity = launch(
        ReaderActivity::class.java, Intent(app, ReaderActivity::class.java).putExtra("NOVEL_ID", novelId).putExtra("NOVEL_TITLE", "Test")
            .putExtra("FILE_PATH", file.absolutePath).putExtra("IS_TEXT_MODE", text)
    )

    /**
     * Pages are joined by a [PAGE] marker line between blank lines, so three arguments give the
     * three adapter items r7 waits for. Each call overwrites the same file name.
     */
    private fun textFile(vararg pages: String) = File(app.filesDir, "novel_5_episode_9.txt").apply { writeText(pages.joinToString("\n\n[PAGE]\n\n")) }

    private fun b(a: ReaderActivity) = a.binding

    /**
     * A fixed 1080x1920 measure and layout gives the list real children, so getChildAt and
     * findViewHolderForAdapterPosition return views.
     */
    private fun layout(rv: RecyclerView) { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920) }

    /** Presses a page control and lets the list settle; the page counter must then read [counter]. */
    private fun turn(a: ReaderActivity, control: View, counter: String) {
        control.performClick()
        // The condition never holds, so this only lets the scroll and the counter update run for
        // the full wait before the counter is read.
        waitUntil(1) { false }
        assertEquals(counter, b(a).txtPageCounterBottom.text.toString())
    }

    /** The open settings sheet of a reader (the PDF branch wires it). */
    private fun settingsSheet(a: ReaderActivity): android.app.Dialog {
        b(a).btnSettings.performClick()
        // Only correct if the sheet is the newest dialog, so nothing may open another dialog
        // between the click and this call.
        return ShadowDialog.getLatestDialog()
    }

    @Test fun r1_pdfNovelFromDetailsTurnsJumpsAndBookmarks() {
        signIn()
        // Novel 1 is the PDF fixture, with three pages.
        val a = readFromDetails(openDetails(novel(1)))
        assertEquals(3, a.pdfRenderer!!.pageCount)
        assertEquals("1/3", b(a).txtPageCounterBottom.text.toString())
        turn(a, b(a).txtBtnNext, "2/3")
        turn(a, b(a).txtBtnPrev, "1/3")
        b(a).txtPageCounterBottom.performClick()
        val jump = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Searches the dialog's view tree depth first and returns the first EditText it meets, so
        // the jump input is found without knowing its id.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(jump.window!!.decorView)!!.setText("3")
        turn(a, jump.getButton(android.content.DialogInterface.BUTTON_POSITIVE), "3/3")
        b(a).btnBookmark.performClick()
        // The bookmark is stored as "2" while the counter showed 3/3 a moment earlier, so stored
        // bookmarks are zero-based. Each novel keeps its bookmarks in a preferences file named
        // with its id.
        assertEquals(setOf("2"), app.getSharedPreferences("melvevik_bookmarks_1", 0).getStringSet("bookmarks", null))
    }

    /** A PDF page view takes a layout's android:src, and fits a page to its width even when the last page had its size. */
    @Test fun r1_pdfPageViewFitsEachPage() {
        // A bare activity hosts the view, so no reader state takes part.
        val a = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The attribute set supplies android:src the way an inflated layout would, and the view
        // must turn it into a drawable.
        val fromLayout = ZoomableImageView(a, Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/ic_check").build())
        assertTrue(fromLayout.drawable != null)
        val page = ZoomableImageView(a, null)
        // The view is 1000 wide and 2000 tall. A 500x700 page fitted to width scales by 1000 / 500
        // = 2, the value asserted below.
        a.setContentView(page, ViewGroup.LayoutParams(1000, 2000))
        // Reads the horizontal scale entry of the view's 3x3 image matrix.
        fun scale() = FloatArray(9).also { page.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        // The second pass sets a bitmap of the same size again and must still get scale 2, so the
        // fit is redone even when the size is unchanged.
        repeat(2) {
            page.setImageBitmap(Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888))
            waitUntil(1) { false }
            assertEquals(2f, scale())
        }
    }

    @Test fun r2_textNovelFromDetailsPrevNextThemesAndFontSize() {
        signIn()
        val a = readFromDetails(openDetails(novel(5)))
        // Novel 5 is the two-page text fixture; its adapter fills asynchronously, hence the wait.
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 2 })
        assertEquals("1/2", b(a).txtPageCounterBottom.text.toString())
        turn(a, b(a).txtBtnNext, "2/2")
        turn(a, b(a).txtBtnPrev, "1/2")
        b(a).btnFontIncrease.performClick()
        b(a).btnThemeNight.performClick()
        layout(b(a).rvTextPages)
        val page = b(a).rvTextPages.getChildAt(0)
        val body = page.findViewById<android.widget.TextView>(R.id.txt_text_page_content)
        // textSize is in pixels; dividing by scaledDensity gives sp, and after one press of the
        // increase button it must be 18 sp.
        assertEquals(18f, body.textSize / a.resources.displayMetrics.scaledDensity, 0.01f)
    }

    @Test fun r3_readAloudFromTheSettingsSheetSpeaksPdfPagesInTurn() {
        signIn()
        val a = readFromDetails(openDetails(novel(1)))
        // The shadow records the spoken text and exposes the init and utterance listeners the
        // activity registered.
        val tts = shadowOf(a.textToSpeech!!)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS) // the engine is ready
        settingsSheet(a).findViewById<View>(R.id.dialogBtnTtsToggle).performClick()
        assertTrue(waitUntil { tts.lastSpokenText?.contains("Chapter One The river was wide") == true })
        // Completing utterance page_0 must make read-aloud go on to the next page's text.
        tts.utteranceProgressListener!!.onDone("page_0")
        assertTrue(waitUntil { tts.lastSpokenText?.contains("Chapter Two") == true })
    }

    @Test fun r4_settingsSheetBrightnessThemeZoomAndFont() {
        signIn()
        val a = readFromDetails(openDetails(novel(1)))
        val sheet = settingsSheet(a)
        // Unchecking system brightness must enable the brightness bar.
        sheet.findViewById<android.widget.CheckBox>(R.id.dialogChkUseSystemBrightness).isChecked = false
        val brightness = sheet.findViewById<android.widget.SeekBar>(R.id.dialogSeekBarBrightness)
        assertTrue(brightness.isEnabled)
        // The listener is called directly with fromUser true, as a drag would call it. Progress 60
        // must become window brightness 0.6.
        shadowOf(brightness).onSeekBarChangeListener.onProgressChanged(brightness, 60, true)
        assertEquals(0.6f, a.window.attributes.screenBrightness, 0.001f)
        sheet.findViewById<View>(R.id.dialogThemeDark).performClick()
        // The dark card stores the theme name obsidian.
        assertEquals("obsidian", a.readerTheme)
        val zoom = sheet.findViewById<android.widget.SeekBar>(R.id.dialogSeekBarTextSize)
        shadowOf(zoom).onSeekBarChangeListener.onProgressChanged(zoom, 5, true)
        // In the PDF branch the sheet's text-size bar sets the page adapter's zoom: progress 5
        // must give 1.45.
        assertEquals(1.45f, (b(a).rvPdfPages.adapter as app.novel.ui.PdfPageAdapter).zoom, 0.001f)
        sheet.findViewById<View>(R.id.layoutFontLato).performClick()
        // Only the stored value is checked here, not a rendered font.
        assertEquals("lato", app.getSharedPreferences("reader_settings", 0).getString("font_family", null))
    }

    @Test fun r5_narrationIsGeneratedAndPlayed() {
        signIn()
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare and play the generated narration.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val a = openReader(5, textFile("Page."), true)
        assertTrue(waitUntil { b(a).rvTextPages.adapter?.itemCount == 1 })
        b(a).btnAudioNarrator.performClick()
        // The player panel appears at once on the narrator button; only playback is awaited.
        assertEquals(View.VISIBLE, b(a).layoutAudioPlayer.visibility)
        b(a).btnPlayPauseAudio.performClick()
        assertTrue(waitUntil { b(a).txtAudioStatus.text.startsWith("Playing") })
    }

    /** The comments sheet of novel 1, opened in the reader from details. */
    private fun openComments(): android.app.Dialog {
        signIn()
        val a = readFromDetails(openDetails(novel(1)))
        b(a).btnComments.performClick()
        // The comments sheet must be the newest dialog when it is read here.
        return ShadowDialog.getLatestDialog()
    }

    @Test fun r6_commentsListAndPost() {
        val sheet = openComments()
        val list = sheet.findViewById<RecyclerView>(R.id.rvComments)
        // The server fixture holds two comments on novel 1. A successful post must raise the open
        // list to three without reopening the sheet.
        assertTrue(waitUntil { list.adapter?.itemCount == 2 })
        sheet.findViewById<EditText>(R.id.etCommentInput).setText("Lovely ending")
        sheet.findViewById<View>(R.id.btnSubmitComment).performClick()
        assertTrue(waitUntil { list.adapter?.itemCount == 3 })
        // The server copy, sorted newest first, is also checked, so the comment reached the API
        // and was not only added to the list.
        assertTrue(get("/api/mobile/novels/1/comments?sort=newest").getJSONArray("comments").toString().contains("Lovely ending"))
    }

    @Test fun r6_likeFromTheCommentsSheet() {
        // Ids of the comments the server marks as liked for this reader, read before and after the
        // click.
        fun liked() = get("/api/mobile/novels/1/comments").getJSONArray("comments").let { c ->
            (0 until c.length()).map(c::getJSONObject).filter { it.getBoolean("is_liked") }.map { it.getInt("id") } }
        val before = liked()
        val sheet = openComments()
        val list = sheet.findViewById<RecyclerView>(R.id.rvComments)
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Forced layout gives row 0 a view holder whose like button can be clicked.
        layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnLike).performClick()
        assertTrue(waitUntil { liked() != before })
        waitUntil(1) { false } // the reply says screenshots are not allowed: the like's policy hook runs without a crash
    }

    @Test fun r6_blankCommentIsNotSent() {
        val sheet = openComments()
        // Counted after the sheet opens; whitespace-only text must leave the server's count
        // unchanged.
        val count = get("/api/mobile/novels/1/comments").getJSONArray("comments").length()
        sheet.findViewById<EditText>(R.id.etCommentInput).setText("   ")
        sheet.findViewById<View>(R.id.btnSubmitComment).performClick()
        // A fixed wait, since there is nothing positive to wait for when no request should be
        // sent.
        waitUntil(2) { false }
        assertEquals(count, get("/api/mobile/novels/1/comments").getJSONArray("comments").length())
    }

    @Test fun r7_viewCountAndReadingProgressReachTheServer() {
        signIn()
        // Reads novel 5's view count from the server's catalogue; first throws if novel 5 is
        // missing.
        fun views() = get("/api/mobile/novels").getJSONArray("novels").let { l ->
            (0 until l.length()).map { l.getJSONObject(it) }.first { it.getInt("id") == 5 }.getInt("views") }
        val views = views()
        // A controller keeps the activity's lifecycle in the test's hands so it can be paused
        // below; no title extra is passed here.
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app, ReaderActivity::class.java).putExtra("NOVEL_ID", 5)
            .putExtra("FILE_PATH", textFile("One.", "Two.", "Three.").absolutePath).putExtra("IS_TEXT_MODE", true)).setup()
        // Opening the reader alone must add exactly one view on the server.
        assertTrue(waitUntil { views() == views + 1 })
        assertTrue(waitUntil { b(controller.get()).rvTextPages.adapter?.itemCount == 3 })
        layout(b(controller.get()).rvTextPages)
        // Pausing is what must send reading progress, which the sync endpoint then lists under
        // novel 5.
        controller.pause()
        assertTrue(waitUntil {
            get("/api/mobile/sync/all").getJSONArray("reading_progress").toString().contains("\"novel_id\":5")
        })
    }

    @Test fun r7_offlineQueueIsSentWhenATextNovelOpens() {
        signIn()
        // Seeds an offline queue entry for novel 2: the pending set plus time, last-page and
        // completion values whose keys end in its id. commit writes synchronously, so the reader
        // sees them when it starts.
        app.getSharedPreferences("melvevik_offline_analytics", 0).edit().putStringSet("pending_novels", setOf("2"))
            .putInt("time_spent_2", 300).putInt("last_page_2", 4).putInt("completion_percent_2", 40).commit()
        openReader(5, textFile("Page."), true)
        // The trailing comma keeps novel_id 2 from matching longer ids such as 20.
        assertTrue(waitUntil {
            get("/api/mobile/sync/all").getJSONArray("reading_progress").toString().contains("\"novel_id\":2,")
        })
    }

    @Test fun r8_screenshotsFollowTheServersPolicy() {
        signIn()
        val a = openReader(5, textFile("Page."), true)
        // Under the server's default policy the window starts with FLAG_SECURE set.
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        server.setSetting("allow_screenshots", true)
        // Opening comments makes a server call whose reply carries the changed policy, and the
        // reader must then clear FLAG_SECURE.
        b(a).btnComments.performClick()
        assertTrue(waitUntil { a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0 })
        // Puts the server setting back so the allowed policy does not carry into later tests.
        server.setSetting("allow_screenshots", false)
    }
}
