/*
 * Builds the coin store: shows the stored balance, starts an offer countdown, and wires each pack
 * card and the back button to StoreClickListener. A progress overlay is shown while
 * StoreCoinsLoader and loadPackages run in separate lifecycle coroutines. offerTimer is the only
 * state kept across calls: it is replaced in onCreate and cancelled in onDestroy so the countdown
 * stops with the activity. bindPackCard lets loaders fill a card and re-wire its click with coin
 * and price values.
 */
package com.melvevik.app.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R
import com.melvevik.app.databinding.ActivityStoreBinding
import dialogs.DialogHelper
import app.ui.handlers.OfferCountdownTimer
import app.ui.handlers.loadPackages
import app.ui.handlers.StoreClickListener
import app.ui.handlers.StoreCoinsLoader
import app.ui.handlers.ThemedActivity
import kotlinx.coroutines.launch
import listeners.DialogActionListener
import security.SecurityHelper
import app.util.ThemeHelper

class StoreActivity : ThemedActivity() {
    lateinit var securityHelper: SecurityHelper
    lateinit var binding: ActivityStoreBinding
    /**
     * Nullable so it can be cancelled safely before it is first started.
     */
    var offerTimer: CountDownTimer? = null

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Fills one pack card; null text views are skipped, and the click listener is always
         * replaced with one carrying coins and price.
         */
        fun bindPackCard(
            activity: StoreActivity,
            cardView: MaterialCardView,
            titleView: TextView?,
            bonusView: TextView?,
            percentTag: TextView?,
            priceTag: TextView?,
            coins: Int,
            price: Int,
            title: String,
            bonusCoins: Int
        ) {
            titleView?.text = title
            if (bonusCoins > 0) {
                bonusView?.text = "+" + bonusCoins + " Bonus"
                bonusView?.visibility = android.view.View.VISIBLE

                // coins is the total including the bonus, so subtracting gives the base amount the
                // bonus is measured against.
                val basePrice = coins - bonusCoins
                // Example: coins 600 with bonusCoins 100 gives base 500, 100 / 500 * 100 = 20,
                // shown as "+20% Bonus"; toInt() truncates fractions.
                val percentBonus = ((bonusCoins.toFloat() / basePrice.toFloat()) * 100).toInt()

                percentTag?.text = "+" + percentBonus + "% Bonus"
                percentTag?.visibility = android.view.View.VISIBLE
            } else {
                bonusView?.visibility = android.view.View.GONE
                percentTag?.visibility = android.view.View.GONE
            }

            // Price is shown as a whole number with no decimals.
            priceTag?.text = "Rs " + price
            cardView.setOnClickListener(StoreClickListener(activity, coins, price))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)

        binding.btnStoreBack.setOnClickListener(StoreClickListener(this, 0))

        // Cancels any timer already held before replacing it, so only one countdown is referenced
        // at a time.
        offerTimer?.cancel()
        offerTimer = OfferCountdownTimer(this).start()

        // These are the default listeners; bindPackCard can later replace a card's listener with
        // one built from coins and price.
        binding.cardPack50.setOnClickListener(StoreClickListener(this, 1))
        binding.cardPack200.setOnClickListener(StoreClickListener(this, 2))
        binding.cardPack500.setOnClickListener(StoreClickListener(this, 3))
        binding.cardPack1000.setOnClickListener(StoreClickListener(this, 4))
        binding.cardPack2000.setOnClickListener(StoreClickListener(this, 5))
        binding.cardPack5000.setOnClickListener(StoreClickListener(this, 6))

        // Shows the locally stored balance at once, before StoreCoinsLoader runs.
        val balance = securityHelper.getCoinBalance()
        binding.txtStoreCoinsBalance.text = "$balance Coins"

        // Shown here before the loader coroutines start.
        binding.progressOverlayStore.visibility = android.view.View.VISIBLE

        // The two loads run as separate coroutines, so their completion order is not fixed.
        lifecycleScope.launch {
            StoreCoinsLoader(this@StoreActivity).load()
        }

        lifecycleScope.launch {
            loadPackages(this@StoreActivity)
        }
    }

    fun showPurchaseDialog() {
        DialogHelper.showDialog(
            this,
            "Purchase Coins",
            "Purchasing coins directly inside the app is not supported. Please purchase coins via our website.",
            "Go to Website",
            "Cancel",
            R.drawable.ic_delete,
            DialogActionListener(this, 5)
        )
    }

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onDestroy() {
        // A CountDownTimer keeps ticking after the activity is gone unless cancelled, so it is
        // stopped before destruction.
        offerTimer?.cancel()
        super.onDestroy()
    }
}
