package com.melvevik.app.novel

import android.view.View
import com.melvevik.app.databinding.DialogRewardGiftsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SupportAuthorTest : NovelTestBase() {

    /** The gift sheet opened from the details screen's support button, once its balance has loaded. */
    private fun openGiftSheet(): DialogRewardGiftsBinding {
        signIn()
        val a = openDetails(novel(1))
        pressPrimary(a) // the support button shows once the novel is downloaded
        assertTrue(waitUntil { a.binding.btnSupportBook.visibility == View.VISIBLE })
        a.binding.btnSupportBook.performClick()
        waitUntil(2) { false }
        val sheet = a.supportFragmentManager.findFragmentByTag("RewardBottomSheetDialog")!!
        val b = DialogRewardGiftsBinding.bind(sheet.requireView())
        assertTrue(waitUntil { b.txtDialogBalance.text.contains("Coins") })
        return b
    }

    private fun gems() = get("/api/mobile/profile").getJSONObject("user").getInt("gems")

    /** Presses send and checks that [balance] drops by [drop] on the server (0: stays). */
    private fun send(b: DialogRewardGiftsBinding, balance: () -> Int, drop: Int) {
        val before = balance()
        b.btnDialogSend.performClick()
        if (drop == 0) { waitUntil(2) { false }; assertEquals(before, balance()) }
        else assertTrue(waitUntil { balance() == before - drop })
    }

    @Test fun n9_giftIsSentForCoins() {
        val b = openGiftSheet()
        b.cardGift2.performClick()
        send(b, { coins() }, 28)
    }

    @Test fun n9_voteWithGems() {
        val b = openGiftSheet()
        b.btnTabGems.performClick()
        assertTrue(waitUntil { b.txtDialogBalance.text.contains("Gems") })
        send(b, ::gems, 1)
    }

    @Test fun n9_giftAboveTheBalanceIsRefused() {
        val b = openGiftSheet()
        b.cardGift9.performClick()
        send(b, { coins() }, 0)
    }
}
