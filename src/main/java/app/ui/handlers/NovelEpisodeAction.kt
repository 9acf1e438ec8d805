/*
 * Acts on a tapped episode: kind 0 opens it, and other kinds ask the user to confirm unlocking it
 * and hand that choice to UnlockEpisodeAction.
 */
package app.ui.handlers

import com.melvevik.app.R
import dialogs.DialogHelper.showConfirmDialog
import app.model.EpisodeItem
import com.melvevik.app.ui.NovelDetailsActivity

class NovelEpisodeAction(private val activity: NovelDetailsActivity, private val kind: Int) : Function1<EpisodeItem, Unit> {
    override fun invoke(ep: EpisodeItem) {
        when (kind) {
            0 -> {
                activity.openEpisode(ep)
            }
            else -> {
                val price = ep.price
                // The price is truncated, not rounded, so 12.9 shows as 12 Coins, and a price of 0
                // or below shows Free.
                val priceText = if (price > 0.0) "${(price.toInt())} Coins" else "Free"
                showConfirmDialog(
                    activity,
                    "Unlock Episode",
                    "Would you like to unlock '${ep.title}' for $priceText?",
                    "Unlock Now",
                    "Cancel",
                    R.drawable.ic_lock,
                    UnlockEpisodeAction(activity, ep, 0)
                )
            }
        }
    }
}
