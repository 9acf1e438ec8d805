/*
 * Checks the store screen: balance and package labels filled from the server, a package tap routed
 * to a website view intent, and the stored balance kept when there is no session.
 */
package com.melvevik.app.cs

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.melvevik.app.AppTest
import com.melvevik.app.ui.StoreActivity
import listeners.DialogActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/** S1: the store shows the server's balance and coin packages; a package sends the reader to the website. */
class StoreTest : AppTest() {

    @Test
    fun storeShowsBalanceAndPackagesFromServer() {
        signIn()
        // Zeroes the local balance so the 500 shown must come from the server, and the last line
        // shows it is written back to preferences.
        prefs().edit().putInt("user_coins", 0).commit()
        val store = launch(StoreActivity::class.java)
        val b = store.binding
        assertTrue(waitUntil { b.txtStoreCoinsBalance.text.toString() == "500 Coins" && b.btnPrice200.text.toString() == "Rs 349" })
        assertEquals("200 Coins", b.txtCoins200.text.toString())
        assertEquals("+20 Bonus", b.txtBonus200.text.toString())
        assertEquals("+10% Bonus", b.txtBonusPercent200.text.toString())
        assertEquals(500, prefs().getInt("user_coins", 0))
    }

    @Test
    fun buyingAPackageOpensTheWebsiteNotABilling() {
        signIn()
        val store = launch(StoreActivity::class.java)
        // The result is not asserted; the wait only gives the packages time to load before the
        // card is clicked.
        waitUntil { store.binding.btnPrice50.text.toString() == "Rs 99" }
        store.binding.cardPack50.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the started intents until the first view intent, skipping any others the click
        // started; null if there is none.
        val started = generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(DialogActionListener.WEBSITE_URL, started?.data.toString())
    }

    @Test
    fun signedOutStoreKeepsTheLocalBalance() {
        // With no auth_token, the stored 7 must still be what the screen shows once its overlay is
        // gone.
        prefs().edit().remove("auth_token").putInt("user_coins", 7).commit()
        val store = launch(StoreActivity::class.java)
        assertTrue(waitUntil { store.binding.progressOverlayStore.visibility != android.view.View.VISIBLE })
        assertEquals("7 Coins", store.binding.txtStoreCoinsBalance.text.toString())
    }
}
