/*
 * Fetches the user's coin balance from the profile endpoint, shows it on the store screen and
 * caches it in preferences. The outer finally hides the progress overlay on every exit, including
 * early returns and errors.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.StoreActivity
import org.json.JSONObject

class StoreCoinsLoader(
    private val activity: StoreActivity
) {
    suspend fun load() {
        try {
            try {
                val token = activity.securityHelper.getToken()
                // A null or empty token returns without any request, but the overlay is still
                // hidden.
                if (token == null) {
                    return
                }
                if (token.isEmpty()) {
                    return
                }
                val resp = NetworkClient.getJson("/api/mobile/profile", token)
                val json = JSONObject(resp)
                // Without "success": true, the label and the stored coins are left unchanged.
                if (json.optBoolean("success", false)) {
                    val user = json.getJSONObject("user")
                    // A missing coins field yields 0, which shows "0 Coins".
                    val coins = user.optInt("coins", 0)
                    activity.binding.txtStoreCoinsBalance.text = "$coins Coins"
                    activity.securityHelper.prefs.edit().putInt("user_coins", coins).apply()
                }
            } catch (e: Exception) {
                // Network and parse errors are printed and swallowed, so the caller never sees a
                // failure.
                e.printStackTrace()
            }
        } finally {
            activity.binding.progressOverlayStore.visibility = View.GONE
        }
    }
}
