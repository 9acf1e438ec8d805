/*
 * Fetches the profile with the stored token and copies two counts from its "user" object into the
 * dialog's pending fields. It then writes the balance label, using showGifts to pick which field
 * to show; failures are only printed.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import org.json.JSONObject

/** Reloads the user's coin and gem counts and shows the balance in the dialog. */
suspend fun refreshBalance(dialog: RewardGiftsDialogFragment) {
        try {
            val token = dialog.securityHelper.getToken()
            val responseStr = NetworkClient.getJson("/api/mobile/profile", token)
            val json = JSONObject(responseStr)
            if (json.optBoolean("success", false)) {
                val user = json.getJSONObject("user")
                // Missing keys become 0. If success is false, both fields keep their earlier
                // values and the label below still shows them.
                dialog.pendingGemCount = user.optInt("coins", 0)
                dialog.pendingGiftCount = user.optInt("gems", 0)
            }

            // Refresh balance display label dynamically
            if (dialog.showGifts) {
                // For example, showGifts true and pendingGemCount 40 gives "Balance: 40 Coins".
                dialog.binding.txtDialogBalance.text = "Balance: ${dialog.pendingGemCount} Coins"
            } else {
                dialog.binding.txtDialogBalance.text = "Balance: ${dialog.pendingGiftCount} Gems"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
}
