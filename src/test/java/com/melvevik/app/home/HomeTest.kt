/*
 * Exercises the home screen and the events list end to end against the server. Before each test a
 * test WorkManager is installed, since startup schedules work, and the reader is signed in. home()
 * then launches MainActivity and blocks until five novels have loaded. Tests act through views or
 * the activity's own methods and confirm results in its fields, preferences, started intents or a
 * fresh server read.
 */
package com.melvevik.app.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvevik.app.AppTest
import com.melvevik.app.R
import com.melvevik.app.ui.EventsActivity
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.network.NetworkClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Home screen jobs H1-H16 and the events list, against the server stand-in. */
class HomeTest : AppTest() {

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        signIn()
    }

    /**
     * Every test using this starts from a loaded catalogue, so counts and positions below can
     * assume five novels.
     */
    private fun home(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        launch(MainActivity::class.java, intent).also { a -> assertTrue(waitUntil { a.allNovels.size == 5 }) }

    private fun RecyclerView.clickRow(i: Int) {
        // The list has no size in the test until measured and laid out, so without this no row is
        // bound and findViewHolderForAdapterPosition returns null.
        measure(0, 0); layout(0, 0, 1080, 2400)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    /**
     * Goes through the app's NetworkClient with the reader's token and blocks on it, giving the
     * server's current state.
     */
    private fun serverGet(path: String) = JSONObject(runBlocking { NetworkClient.getJson(path, "reader-token") })

    @Test fun h1_catalogueFillsFeedBannerAndSections() {
        val a = home()
        assertEquals(5, a.adapter.itemCount)
        assertEquals(5, a.bannerNovels.size)
        assertEquals(View.VISIBLE, a.binding.layoutExclusive.visibility)
        assertEquals("Whispers of the Indus", a.binding.txtExclusiveMainTitle.text.toString())
    }

    @Test fun h2_h11_tabsAndMeProfileFromServer() {
        val a = home()
        // The header changes at once; the Me tab's username needs a server load, hence the wait.
        a.binding.customBottomNav.navLibrary.performClick()
        assertEquals("My Library", a.binding.txtSectionHeader.text.toString())
        a.binding.customBottomNav.navMe.performClick()
        assertEquals(View.VISIBLE, a.binding.layoutMeTab.visibility)
        assertTrue(waitUntil { a.binding.txtMeUsername.text.toString() == "sara1" })
    }

    @Test fun h3_searchFiltersTheGrid() {
        val a = home()
        // Matching ignores case: lowercase "lantern" finds the one title containing "Lanterns".
        a.binding.editSearch.setText("lantern")
        assertEquals(listOf("City of Lanterns"), a.visibleNovels().map { it.title })
        assertEquals("Search Results", a.binding.txtSectionHeader.text.toString())
    }

    @Test fun h4_genreTabLoadsGenresAndRanksList() {
        val a = home()
        a.binding.customBottomNav.navGenre.performClick()
        assertTrue(waitUntil { a.genres.size == 5 && a.genreAdapter!!.itemCount == 5 })
        // Each rank list replaces the grid's contents: 1 novel, then 3, then back to 5.
        a.binding.rvLeftFilters.clickRow(4) // Readers' Choice
        assertTrue(waitUntil { a.genreAdapter!!.itemCount == 1 })
        a.binding.rvLeftFilters.clickRow(5) // Exclusive
        assertTrue(waitUntil { a.genreAdapter!!.itemCount == 3 })
        a.binding.rvLeftFilters.clickRow(3) // Hottest New
        assertTrue(waitUntil { a.genreAdapter!!.itemCount == 5 })
        // A tall layout binds all five cards; sorting by top then left reads the rank labels in
        // on-screen order, which must run 1 to 5.
        val rv = a.binding.rvGenreNovels.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        val cards = (0 until rv.childCount).map { rv.getChildAt(it) }
        val ranks = cards.sortedWith(compareBy({ it.top }, { it.left })).map { it.findViewById<TextView>(R.id.txtGenreRankIndex).text.toString() }
        assertEquals((1..5).map { "$it" }, ranks)
    }

    @Test fun h5_cardOpensDetails() {
        val a = home()
        a.binding.rvNovels.clickRow(0)
        val next = nextStarted()!!
        assertEquals(NovelDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(a.allNovels[0].id, next.getIntExtra("NOVEL_ID", 0))
    }

    @Test fun h6_downloadBadgeSavesTheFile() {
        val a = home()
        val novel = a.allNovels.first { it.id == 1 }
        // Called directly with the novel and its position in the visible grid, as a card tap would
        // be.
        a.onNovelClick(novel, a.visibleNovels().indexOf(novel))
        // A longer wait than the default for the download; the file is saved as novel_1.pdf in
        // filesDir.
        assertTrue(waitUntil(20) { File(a.filesDir, "novel_1.pdf").length() > 0 })
        assertTrue(a.bookmarkedIds.contains(1))
        // Novel 1 is row 0 here, and its download badge hides once the file is saved.
        assertTrue(waitUntil { a.binding.rvNovels.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgBadgeDownload)?.visibility == View.GONE })
    }

    @Test fun h7_continueReadingCard() {
        // Progress is stored zero-based: index 4 of novel 2 is shown as "Page 5".
        app.getSharedPreferences("melvevik_read_progress", 0).edit()
            .putInt("last_read_novel_id", 2).putInt("progress_2", 4).commit()
        val a = home()
        assertEquals(View.VISIBLE, a.binding.cardStickyReading.visibility)
        assertEquals("Page 5 \u2022 Continue reading", a.binding.txtStickySubtitle.text.toString())
        a.binding.btnStickyContinue.performClick()
        assertEquals(2, nextStarted()!!.getIntExtra("NOVEL_ID", 0))
    }

    /**
     * Opens the gift dialog, types the code and presses claim, returning the dialog so callers can
     * read its field error.
     */
    private fun redeem(a: MainActivity, code: String): android.app.Dialog {
        a.binding.btnTopGift.performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<TextInputEditText>(R.id.editCode).setText(code)
        d.findViewById<Button>(R.id.btnClaimCode).performClick()
        return d
    }

    @Test fun h8_redeemCodeUnlocksNovel() {
        val a = home()
        redeem(a, "654321")
        // The code unlocks the novel at index 1 of the server's list, seen in its is_purchased
        // flag.
        assertTrue(waitUntil { serverGet("/api/mobile/novels").getJSONArray("novels").getJSONObject(1).optBoolean("is_purchased") })
    }

    @Test fun h8_redeemRefusals() {
        val a = home()
        // Five digits fail the length check and set an error on the field.
        val d = redeem(a, "12345")
        assertEquals("Code must be 6 digits", d.findViewById<TextInputLayout>(R.id.inputCodeLayout).error.toString())
        redeem(a, "111111") // claimed by another account
        // A code already used is refused, and the message appears in the screen's snackbar.
        assertTrue(waitUntil { a.snackbar() == "This access code has already been used." })
    }

    @Test fun h9_loginRewardCreditsCoins() {
        val a = home()
        assertTrue(waitUntil { prefs().getInt("user_coins", 0) > 500 })
        assertEquals(prefs().getInt("user_coins", 0).toString(), a.binding.txtMeCoinsCount.text.toString())
    }

    @Test fun h10_goalMetClaimsGem() {
        val a = home()
        a.binding.customBottomNav.navLibrary.performClick()
        // Opening the library tab leads to today's read time reaching at least 1200 in
        // preferences.
        assertTrue(waitUntil { prefs().getInt("user_today_read_time", 0) >= 1200 })
        // Sets the goal card's state directly before tapping it; the server then records the
        // claimed gem.
        a.updateDailyGoal(1500, 1200)
        a.binding.cardDailyGoal.performClick()
        assertTrue(waitUntil { serverGet("/api/mobile/profile").getJSONObject("user").optInt("gems") == 4 })
    }

    @Test fun h12_eventsListMarkReadAndBadge() {
        val a = home()
        // The home screen's events dot must show before the list is opened.
        assertTrue(waitUntil { a.binding.viewEventsBadgeDot.visibility == View.VISIBLE })
        val e = launch(EventsActivity::class.java)
        assertTrue(waitUntil { e.events.size == 3 })
        e.binding.rvEvents.clickRow(0)
        assertTrue(waitUntil { serverGet("/api/mobile/events").getJSONArray("events").getJSONObject(0).optBoolean("is_read") })
    }

    @Test fun h13_logoutClearsSessionAndLoginWorksAgain() {
        val a = home()
        a.binding.btnLogoutMe.performClick()
        // The token is gone as soon as the click returns, before any new screen opens.
        assertEquals(null, prefs().getString("auth_token", null))
        val next = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Launches login from the intent logout started; signing in again must lead back home.
        val login = launch(LoginActivity::class.java, next)
        login.binding.editEmail.setText("reader@example.com")
        login.binding.editPassword.setText("reader123")
        login.binding.btnSubmit.performClick()
        assertTrue(waitUntil { nextStarted()?.component?.className == MainActivity::class.java.name })
    }

    @Test fun h14_deepLinkOpensDetails() {
        // The deep link names novel 3, and details is started with that id.
        launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setData(Uri.parse("melvevik://read/novel/3")))
        assertEquals(3, nextStarted()!!.getIntExtra("NOVEL_ID", 0))
    }

    @Test fun h15_startupSchedulesWork() {
        home()
        val work = WorkManager.getInstance(app).getWorkInfosByTag(
            "com.melvevik.app.work.NotificationWorker").get()
        assertTrue(work.isNotEmpty())
    }

    @Test fun h16_navSheetSavesStyleAndBannerScrolls() {
        val a = home()
        a.binding.customBottomNav.navBarBackground.performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Setting the value fires the slider's listener, which saves the radius straight to
        // preferences.
        sheet.findViewById<Slider>(R.id.slider_radius).value = 12f
        assertEquals(12f, app.getSharedPreferences("ui_optimization_prefs", 0).getFloat("bottom_nav_radius", 0f))
        val start = a.binding.vpHomeBanner.currentItem
        // The banner turns on its own; the longer wait allows for its timer.
        assertTrue(waitUntil(8) { a.binding.vpHomeBanner.currentItem != start })
    }

    @Test fun lockedNovelIsRefused() {
        val a = home()
        // The position passed is 0 whatever the locked novel's place; only the refusal is checked.
        a.onNovelClick(a.allNovels.first { !it.hasAccess }, 0)
        assertTrue(waitUntil { a.snackbar()?.contains("locked") == true })
    }

    private fun MainActivity.snackbar() = findViewById<TextView>(R.id.tvSnackbarMessage)?.text?.toString()

    /**
     * The grid's current items in adapter order, after any search filter.
     */
    private fun MainActivity.visibleNovels() = (0 until adapter.itemCount).map { adapter.list[it] }
}
