/*
 * Drives the buttons of RewardGiftsDialogFragment by kind: top-up, send, the Gifts and Gems tabs,
 * and the minus and plus controls for the vote count. The dialog's showGifts flag, set by the tab
 * kinds, decides what top-up opens and whether send buys a gift with coins or casts gem votes.
 * selectedGiftIndex comes from GiftCardClickListener and giftRowCount from the minus and plus
 * kinds. Send checks the relevant value against the balance before showing the progress overlay
 * and starting a coroutine.
 */
package app.ui.handlers

import com.melvevik.app.R
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.View.OnClickListener
import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.melvevik.app.ui.GemsDetailsActivity
import com.melvevik.app.ui.StoreActivity
import kotlinx.coroutines.launch

class RewardDialogClickListener(private val dialog: RewardGiftsDialogFragment, private val kind: Int) : OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.requireActivity()
                // Top-up goes to the store while gifts are shown and to the gems screen otherwise.
                if (dialog.showGifts) {
                    dialog.startActivity(Intent(dialog.requireContext(), StoreActivity::class.java))
                } else {
                    dialog.startActivity(Intent(dialog.requireContext(), GemsDetailsActivity::class.java))
                }
            }
            1 -> {
                if (dialog.showGifts) {
                    // Gift name and its price in coins for the selected card.
                    val giftNamePrice: Pair<String, Int> = when (dialog.selectedGiftIndex) {
                        1 -> Pair("Coin", 10)
                        2 -> Pair("Bouquet", 28)
                        3 -> Pair("Coffee Cup", 50)
                        4 -> Pair("Cake", 100)
                        5 -> Pair("Pen", 200)
                        6 -> Pair("Chocolates", 300)
                        7 -> Pair("Crown", 500)
                        8 -> Pair("Car", 1000)
                        9 -> Pair("Rocket", 2000)
                        else -> return
                    }
                    // pendingGemCount is the value the Gifts tab labels as the coin balance. With
                    // a balance of 80 and the 100-coin Cake selected, the snackbar shows and
                    // nothing is sent.
                    if (dialog.pendingGemCount < giftNamePrice.second) {
                        ThemeHelper.showSnackbar(dialog.requireActivity(), "Insufficient coins. Please Top Up.", null)
                    } else {
                        // The overlay is shown before the coroutine starts, and binding!! throws
                        // if the dialog's views are already gone.
                        dialog.binding!!.dialogProgressOverlay.visibility = View.VISIBLE
                        dialog.lifecycleScope.launch {
                            val name = giftNamePrice.first
                            dialog.sendGiftJob(name, giftNamePrice.second)
                        }
                    }
                } else {
                    // Here giftRowCount is the vote count set by the minus and plus kinds, and
                    // pendingGiftCount is the value the Gems tab labels as the gem balance. For
                    // example, 5 votes against 3 gems shows the snackbar.
                    if (dialog.giftRowCount > dialog.pendingGiftCount) {
                        ThemeHelper.showSnackbar(dialog.requireActivity(), "Insufficient gems. Complete reading tasks to earn gems.", null)
                    } else {
                        dialog.binding!!.dialogProgressOverlay.visibility = View.VISIBLE
                        dialog.lifecycleScope.launch {
                            gemVoteCoroutine(dialog)
                        }
                    }
                }
            }
            2 -> {
                // The Gifts and Gems tabs mirror each other. The active tab gets the accent fill
                // and white text (-1), the other gets a transparent background (0) and grey text,
                // and the balance line, icon and button labels switch to coins or gems.
                dialog.showGifts = true
                val b = dialog.binding!!
                b.btnTabGifts.setBackgroundColor(Color.parseColor("#FF2B7A"))
                b.btnTabGifts.setTextColor(-1)
                b.btnTabGems.setBackgroundColor(0)
                b.btnTabGems.setTextColor(Color.parseColor("#888888"))
                b.layoutGiftsGrid.visibility = View.VISIBLE
                b.layoutGemsVoting.visibility = View.GONE
                b.imgDialogBalanceType.setImageResource(R.drawable.ic_coins)
                b.imgDialogBalanceType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFD700")))
                b.txtDialogBalance.setText("Balance: " + dialog.pendingGemCount + " Coins")
                b.btnDialogTopUp.setText("Top Up >")
                b.btnDialogSend.setText("Send")
            }
            3 -> {
                dialog.showGifts = false
                val b = dialog.binding!!
                b.btnTabGems.setBackgroundColor(Color.parseColor("#FF2B7A"))
                b.btnTabGems.setTextColor(-1)
                b.btnTabGifts.setBackgroundColor(0)
                b.btnTabGifts.setTextColor(Color.parseColor("#888888"))
                b.layoutGiftsGrid.visibility = View.GONE
                b.layoutGemsVoting.visibility = View.VISIBLE
                b.imgDialogBalanceType.setImageResource(R.drawable.ic_gem)
                b.imgDialogBalanceType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FF2B7A")))
                b.txtDialogBalance.setText("Balance: " + dialog.pendingGiftCount + " Gems")
                b.btnDialogTopUp.setText("Earn Gems >")
                b.btnDialogSend.setText("Vote")
            }
            4 -> {
                // The vote count never drops below 1 here, so a tap at 1 does nothing.
                if (dialog.giftRowCount > 1) {
                    dialog.giftRowCount = dialog.giftRowCount - 1
                    dialog.binding!!.txtGemCount.setText(dialog.giftRowCount.toString())
                }
            }
            else -> {
                // Plus has no upper limit, and the count is only checked against the gem balance
                // when send is tapped.
                dialog.giftRowCount = dialog.giftRowCount + 1
                dialog.binding!!.txtGemCount.setText(dialog.giftRowCount.toString())
            }
        }
    }
}
