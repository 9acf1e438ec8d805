/*
 * Drives the gems, writer profile, profile settings and streak calendar screens and checks each
 * against what the server reports. Most tests sign in, launch one activity, click its views and
 * poll with waitUntil until the asynchronous load or request lands. They then compare the screen,
 * the shared preferences or a fresh read from profile() with the expected values. Screens a click
 * opens are checked through nextStarted(), and dialogs are read through ShadowDialog.
 */
package com.melvevik.app.cs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.testing.WorkManagerTestInitHelper
import com.melvevik.app.AppTest
import com.melvevik.app.ui.AboutGemActivity
import com.melvevik.app.ui.GemsDetailsActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ProfileSettingsActivity
import com.melvevik.app.ui.StoreActivity
import com.melvevik.app.ui.StreakCalendarActivity
import com.melvevik.app.ui.WriterProfileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.launcher.Device
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** S2 gems, S3 writer profile, S4 profile settings, S6 streak calendar. */
class ProfileStoreTest : AppTest() {

    /**
     * Reads the user object straight from the server with a plain GET and a bearer header, so
     * tests can compare the app with the server's own numbers; the token picks the account.
     */
    private fun profile(token: String = "reader-token"): JSONObject = JSONObject(
        (URL(server.baseUrl() + "/api/mobile/profile").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.bufferedReader().readText()
    ).getJSONObject("user")

    @Test
    fun s2_gemsBalanceHistoryAboutAndTopUp() {
        signIn()
        val gems = launch(GemsDetailsActivity::class.java)
        // The label pluralises on the server count: 1 gives "1 Gem left", 3 gives "3 Gems left".
        val n = profile().getInt("gems")
        assertTrue(waitUntil { gems.binding.txtGemsBalance.text.toString() == "$n Gem${if (n != 1) "s" else ""} left" })
        // Checked after the wait, so by the time the balance is shown the overlay must already be
        // hidden.
        assertEquals(View.GONE, gems.binding.progressOverlayGems.visibility)
        gems.binding.btnGemsInfo.performClick()
        // nextStarted() yields the next intent the screen started, so each click is checked right
        // after it is made.
        assertEquals(AboutGemActivity::class.java.name, nextStarted()?.component?.className)
        gems.binding.btnTopUpGo.performClick()
        assertEquals(StoreActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun s2_gemClaimIsRefusedBeforeTheReadingGoal() {
        signIn("broke-token") // has read nothing today
        val gems = launch(GemsDetailsActivity::class.java)
        // Read before the click so the last assertion can show the refused claim left the count
        // untouched.
        val before = profile("broke-token").getInt("gems")
        gems.binding.btnReadingGo.performClick()
        assertTrue(waitUntil { // the server's rule, in the reading-goal dialog
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.matches(Regex("Please read for .* so far\\)\\.")) == true
        })
        assertEquals(before, profile("broke-token").getInt("gems"))
    }

    @Test
    fun s3_writerProfileTabsFollowShareAndLinks() {
        signIn()
        // The screen takes the writer's id and name from these two extras.
        val intent = Intent(app, WriterProfileActivity::class.java).putExtra("WRITER_ID", 3).putExtra("WRITER_NAME", "Ayesha Noor")
        val writer = launch(WriterProfileActivity::class.java, intent)
        // Waits for both the books and the hidden spinner, so later checks see the finished
        // screen.
        assertTrue(waitUntil { writer.writerNovels.isNotEmpty() && writer.binding.progressWriterLoading.visibility == View.GONE })
        assertEquals("@ayesha3", writer.binding.txtWriterUsername.text.toString())
        writer.binding.btnTabAbout.performClick()
        assertEquals(View.VISIBLE, writer.binding.containerTabAbout.visibility)
        assertEquals(View.GONE, writer.binding.containerTabBooks.visibility)
        assertEquals("Following", writer.binding.btnWriterFollow.text.toString()) // seeded
        writer.binding.btnWriterFollow.performClick()
        // Clicking a followed writer unfollows, and the label changes asynchronously, hence the
        // wait.
        assertTrue(waitUntil { writer.binding.btnWriterFollow.text.toString() == "+ Follow" })
        writer.binding.btnWriterShare.performClick()
        // Sharing goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()?.action)
        writer.binding.btnSocialInstagram.performClick()
        assertEquals("https://instagram.example/ayesha.writes", nextStarted()?.data.toString())
    }

    @Test
    fun s4_profileSettingsSaveRankAndReferral() {
        signIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(app) // the home screen schedules its work
        launch(MainActivity::class.java) // loads the profile and stores it
        // The referral code reaches preferences only through the home screen's profile load, so
        // settings depend on this having run first.
        assertTrue(waitUntil { prefs().getString("user_referral_code", "") == "SARA01" })
        val settings = launch(ProfileSettingsActivity::class.java)
        // The coin stat is compared with the coins the home screen saved in preferences.
        assertTrue(waitUntil { settings.binding.editSettingsName.text.toString() == "Sara Khan" && settings.binding.txtStatCoinsVal.text.toString() == prefs().getInt("user_coins", 0).toString() })
        assertEquals("SARA01", settings.binding.txtReferralCodeVal.text.toString())
        settings.binding.btnShareReferral.performClick()
        // The chooser wraps the real share intent in EXTRA_INTENT; its text must carry the user's
        // code.
        assertTrue(nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("code SARA01 and"))
        settings.binding.editSettingsName.setText("Sara K.")
        settings.binding.btnSaveSettingsProfile.performClick()
        // The save is confirmed on the server, not on the screen.
        assertTrue(waitUntil { profile().getString("name") == "Sara K." })
        settings.binding.btnCustomizeRank.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Runs the work the item click posted, so the chosen icon is in preferences before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs().getString("KEY_EQUIPPED_RANK_ICON", "")!!.startsWith("ranks/"))
        // Server coins before redeeming; a valid code adds exactly 100.
        val coins = profile().getInt("coins")
        settings.binding.editInputReferralCode.setText("MIKE6")
        settings.binding.btnRedeemReferralCode.performClick()
        assertTrue(waitUntil { profile().getInt("coins") == coins + 100 })
    }

    @Test
    fun s4_referralThatCannotReachTheServerCreditsNothing() {
        signIn()
        val settings = launch(ProfileSettingsActivity::class.java)
        // The local balance, which a failed redeem must leave alone both in preferences and on
        // screen.
        val coins = prefs().getInt("user_coins", 0)
        assertTrue(waitUntil { settings.binding.txtStatCoinsVal.text.toString() == coins.toString() })
        // Port 0 lets the system pick a free port, and use closes the socket at once, so requests
        // to it are refused.
        Device.pointAtServer(app, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }) // nothing listens there
        settings.binding.editInputReferralCode.setText("MIKE6")
        settings.binding.btnRedeemReferralCode.performClick()
        // The spinner hiding marks that the failed request has been handled.
        assertTrue(waitUntil { settings.binding.progressSettingsLoading.visibility == View.GONE })
        assertEquals(coins, prefs().getInt("user_coins", 0))
        assertEquals(coins.toString(), settings.binding.txtStatCoinsVal.text.toString())
    }

    @Test
    fun s4_emptyNameIsNotSaved() {
        signIn()
        val settings = launch(ProfileSettingsActivity::class.java)
        // The condition never holds, so this just lets the screen's own loading run first and a
        // late profile load cannot refill the field cleared below.
        waitUntil(2) { false }
        settings.binding.editSettingsName.setText("")
        settings.binding.btnSaveSettingsProfile.performClick()
        assertEquals("Name is required", settings.binding.editSettingsName.error.toString())
    }

    @Test
    fun s6_streakCalendarShowsStatsAndSelectedDay() {
        // Stats come from preferences alone, so no sign-in is needed; commit writes them before
        // the activity reads them at launch.
        prefs().edit().putInt("user_streak_current", 3).putInt("user_streak_longest", 5).putInt("user_total_read_time", 7384).commit()
        val streak = launch(StreakCalendarActivity::class.java)
        assertEquals("3 Days 🔥", streak.binding.txtStatCurrentStreak.text.toString())
        assertEquals("5 Days ⚡", streak.binding.txtStatLongestStreak.text.toString())
        // Read as seconds, 7384 is 2 h 3 min 4 s; the label drops the seconds.
        assertEquals("2h 3m ⏳", streak.binding.txtStatTotalReadTime.text.toString())
        assertEquals("Streak Active 🔥", streak.binding.txtSelectedDateStatus.text.toString())
        streak.binding.btnPrevMonth.performClick()
        assertTrue(streak.binding.txtCurrentMonthYear.text.isNotEmpty())
    }
}
