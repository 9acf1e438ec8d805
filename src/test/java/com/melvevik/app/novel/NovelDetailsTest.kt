/*
 * Runs the novel details screen through its buttons and episode rows, signed in as the reader or
 * with a chosen token and local coin count. Downloads the screen starts do not run by themselves:
 * each test takes the started service intent and drives DownloadService by hand. It then waits for
 * the service's state or for the activity started next. Coin costs are checked on server balances
 * read through coins() before and after, and dialogs are confirmed through confirmLatestDialog().
 */
package com.melvevik.app.novel

import android.app.AlertDialog as PlatformDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.melvevik.app.databinding.ItemEpisodeBinding
import com.melvevik.app.services.DownloadService
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import com.melvevik.app.ui.WriterProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class NovelDetailsTest : NovelTestBase() {

    /**
     * Sets the local coin count after signing in, so the screen sees this many coins whatever the
     * sign-in stored.
     */
    private fun signInWithCoins(token: String, coins: Int) {
        signIn(token)
        prefs().edit().putInt("user_coins", coins).commit()
    }

    /**
     * The screen may build its dialogs with either AlertDialog class, so both are handled; any
     * other dialog is left as is.
     */
    private fun confirmLatestDialog() {
        when (val d = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is PlatformDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun b(a: NovelDetailsActivity) = a.binding
    private fun RecyclerView.ViewHolder.row() = ItemEpisodeBinding.bind(itemView)

    /**
     * Lays the list out tall enough to bind the rows tests use, then returns the holder at
     * position; it throws if that row is not bound.
     */
    private fun episodeRow(a: NovelDetailsActivity, position: Int): RecyclerView.ViewHolder {
        val rv = b(a).rvEpisodes
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!
    }

    @Test fun n1_detailsShowTheNovelAndItsRecentGifts() {
        signIn()
        val a = openDetails(novel(1))
        assertEquals("Whispers of the Indus", b(a).txtDetailsTitle.text.toString())
        assertTrue(waitUntil { b(a).txtRecentRewardAlert.text.toString().contains("sent") })
    }

    @Test fun n2_n3_freeNovelDownloadsThenOpensInTheReader() {
        signIn()
        val item = novel(1)
        val a = openDetails(item)
        assertEquals("Start Reading", b(a).btnPrimaryAction.text.toString())
        b(a).btnPrimaryAction.performClick()
        // The primary button starts the download service rather than an activity; the started
        // intent is taken here.
        val start = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_START_DOWNLOAD, start.action)
        // Runs the service by hand on that intent, since the test does not start services by
        // itself.
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        val file = File(start.getStringExtra("extra_dest_path")!!)
        assertTrue(waitUntil { DownloadService.downloadState.value is DownloadService.Companion.DownloadState.Success })
        // The first four bytes must be the PDF header, showing a real file was written to the path
        // the intent named.
        assertTrue(file.readBytes().copyOf(4).decodeToString() == "%PDF")
        assertTrue((b(a).layoutSingleNovelPanel.visibility == View.VISIBLE))
        // Once downloaded, the same button opens the reader on that file.
        b(a).btnPrimaryAction.performClick()
        val read = nextStarted()!!
        assertEquals(ReaderActivity::class.java.name, read.component!!.className)
        assertEquals(file.absolutePath, read.getStringExtra("FILE_PATH"))
    }

    @Test fun n2_offlineOpensTheCachedFileOnly() {
        signIn()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        // No active network, so the screen must decide by whether the file is cached.
        shadowOf(cm).setActiveNetworkInfo(null)
        val a = openDetails(novel(5))
        assertEquals("Internet Required", b(a).btnPrimaryAction.text.toString())
        // Writing novel_1.pdf in filesDir is enough for novel 1 to count as downloaded.
        File(app.filesDir, "novel_1.pdf").writeText("%PDF-1.4")
        val cachedScreen = openDetails(novel(1))
        assertEquals("Read Offline", b(cachedScreen).btnPrimaryAction.text.toString())
        b(cachedScreen).btnPrimaryAction.performClick()
        assertTrue(nextStarted()!!.getStringExtra("FILE_PATH")!!.endsWith("novel_1.pdf"))
    }

    @Test fun n2_n5_premiumNovelUnlocksWithCoinsThenDownloadsAndOpens() {
        val item = novel(3) // the catalogue loaded at the start, before login
        signInWithCoins("reader-token", 500)
        // Server balance before the unlock; the novel costs 150.
        val before = coins()
        val a = openDetails(item)
        assertEquals("Unlock Novel", b(a).btnPrimaryAction.text.toString())
        assertTrue((b(a).cardUnlockNovel.visibility == View.VISIBLE))
        b(a).btnUnlockNovelAction.performClick()
        assertTrue(waitUntil { b(a).btnPrimaryAction.text.toString() == "Download Now" })
        assertEquals(before - 150, coins())
        // After unlocking, the primary button starts a download that must run to success.
        assertTrue(pressPrimary(a))
        b(a).btnPrimaryAction.performClick()
        assertEquals(ReaderActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test fun n4_textEpisodeOpensInTheReaderInTextMode() {
        signIn()
        val a = openDetails(novel(2))
        episodeRow(a, 0).row().btnEpisodeRead.performClick()
        val read = nextStarted()!!
        assertTrue(read.getBooleanExtra("IS_TEXT_MODE", false))
        assertTrue(File(read.getStringExtra("FILE_PATH")!!).readText().startsWith("Zara had stolen"))
    }

    @Test fun n4_pdfEpisodeReadOnlineDownloadsThenOpens() {
        signIn()
        val a = openDetails(novel(4))
        episodeRow(a, 0).row().btnEpisodeRead.performClick()
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        // The reader opens only after the service finishes, so the test waits for it.
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val read = nextStarted()!!
        assertTrue(read.getStringExtra("FILE_PATH")!!.endsWith("novel_4_episode_401.pdf"))
        // The row's status turns to cached once its file is saved.
        assertEquals("Cached Offline", episodeRow(a, 0).row().txtEpisodeStatus.text.toString())
    }

    @Test fun n5_lockedEpisodeUnlocksOnlyThatEpisode() {
        signInWithCoins("reader-token", 500)
        val before = coins()
        val a = openDetails(novel(2))
        // Tapping a locked row asks for confirmation before spending coins.
        episodeRow(a, 1).itemView.performClick()
        confirmLatestDialog()
        assertTrue(waitUntil { episodeRow(a, 1).row().txtEpisodeStatus.text == "Available to Read" })
        // Only the confirmed episode unlocks; the next stays locked, and the charge is 20 coins.
        assertTrue(episodeRow(a, 2).row().txtEpisodeStatus.text.startsWith("Locked"))
        assertEquals(before - 20, coins())
        // The list was sent before the unlock, without the episode's text: reading fetches it.
        episodeRow(a, 1).row().btnEpisodeRead.performClick()
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(File(nextStarted()!!.getStringExtra("FILE_PATH")!!).readText().startsWith("The Lantern Guild"))
    }

    @Test fun n5_unlockRefusedForTooFewCoinsSendsToTheStore() {
        // With broke-token and 5 coins, the refused unlock must lead to the store.
        signInWithCoins("broke-token", 5)
        val a = openDetails(novel(2))
        episodeRow(a, 1).itemView.performClick()
        confirmLatestDialog()
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(nextStarted()!!.component!!.className.endsWith("StoreActivity"))
    }

    @Test fun n6_ratingIsSentAndThanked() {
        signIn()
        val a = openDetails(novel(1))
        val bar = b(a).ratingBarInteractive
        // Calls the listener directly with fromUser true, as a touch on the bar would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        assertTrue(waitUntil { b(a).txtRatingFeedback.text.toString().contains("Thank you") })
    }

    @Test fun n6_ratingWithoutASessionIsRefused() {
        // No signIn here, so there is no session; the refusal message may be in any view on
        // screen.
        val a = openDetails(novel(1))
        val bar = b(a).ratingBarInteractive
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        assertTrue(waitUntil { a.showsText("Login to rate") })
    }

    @Test fun n7_bookmarkShareAndReport() {
        signIn()
        val a = openDetails(novel(1))
        b(a).btnBookmark.performClick()
        // The bookmark is kept per novel id in its own preferences file.
        assertTrue(app.getSharedPreferences("melvevik_bookmarks", 0).getBoolean("bookmark_1", false))
        b(a).btnDetailsShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()!!.action)
        b(a).btnDetailsFlag.performClick()
        // Confirming the report closes the details screen.
        confirmLatestDialog()
        assertTrue(waitUntil { a.isFinishing })
    }

    @Test fun n8_authorOpensTheWritersProfileWhoseFollowTheDetailsShow() {
        signIn()
        val a = openDetails(novel(3))
        b(a).txtAuthorName.performClick()
        val next = nextStarted()!!
        assertEquals(WriterProfileActivity::class.java.name, next.component!!.className)
        // Novel 3's author is writer 4.
        assertEquals(4, next.getIntExtra("WRITER_ID", -1))
        val writer = launch(WriterProfileActivity::class.java, next)
        assertTrue(waitUntil { writer.binding.progressWriterLoading.visibility == View.GONE })
        writer.binding.btnWriterFollow.performClick()
        assertTrue(waitUntil { writer.binding.btnWriterFollow.text.toString() == "Following" })
        // Reopening details for the same novel shows the follow made on the writer's screen.
        assertEquals("Following ✓", b(openDetails(novel(3))).btnFollowAuthor.text.toString())
    }
}
