package com.melvevik.app.cs

import android.content.Intent
import com.melvevik.app.AppTest
import com.melvevik.app.ui.NovelDetailsActivity
import app.model.NovelItem
import app.ui.handlers.RewardGiftsDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** S7: the gifts sheet of a novel's details sends a gift, paid in coins, only when they suffice. */
class GiftsTest : AppTest() {

    private fun coins(token: String) = JSONObject(
        (URL(server.baseUrl() + "/api/mobile/profile").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.bufferedReader().readText()
    ).getJSONObject("user").getInt("coins")

    private fun giftsSheet(token: String): RewardGiftsDialogFragment {
        signIn(token)
        val novel = NovelItem(id = 1, title = "Whispers of the Indus", authorName = "Ayesha Noor", authorId = 3, category = "Romance",
            coverImage = null, views = 820, rating = 4.6)
        val details = launch(NovelDetailsActivity::class.java, Intent(app, NovelDetailsActivity::class.java).putExtra("NOVEL_ITEM", novel))
        details.binding.btnSupportBook.performClick()
        lateinit var sheet: RewardGiftsDialogFragment
        assertTrue(waitUntil {
            val f = details.supportFragmentManager.findFragmentByTag("RewardBottomSheetDialog") as? RewardGiftsDialogFragment
            if (f?._binding != null) sheet = f
            f?._binding?.txtDialogBalance?.text?.toString() == "Balance: ${coins(token)} Coins"
        })
        return sheet
    }

    @Test
    fun s7_giftIsSentAndPaidInCoins() {
        val sheet = giftsSheet("reader-token")
        val before = coins("reader-token")
        sheet.binding.cardGift3.performClick()
        sheet.binding.btnDialogSend.performClick()
        assertTrue(waitUntil { coins("reader-token") == before - 50 })
    }

    @Test
    fun s7_tooFewCoinsSendsNothing() {
        val sheet = giftsSheet("broke-token")
        sheet.binding.cardGift2.performClick()
        sheet.binding.btnDialogSend.performClick()
        waitUntil(2) { false }
        assertEquals(5, coins("broke-token"))
    }
}
