/*
 * Asks the server to unlock the loaded novel using the stored auth token. On success it re-saves
 * the session with the new coin balance, marks the novel purchased and refreshes the episode list;
 * otherwise it shows the server's message or the exception text.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.NovelDetailsActivity
import org.json.JSONObject

/**
 * Unlocks the current novel on the server, stores the updated coin balance in the session
 * and refreshes the episode list.
 */
internal suspend fun NovelDetailsActivity.unlockNovelJob(currentUserCoins: Int, novelCost: Int) {
        try {
            val authToken = securityHelper.getAuthToken()

            val novelId = novel.id
            val bodyJson = JSONObject().apply {
                put("novel_id", novelId)
            }

            val url = "/api/mobile/novels/unlock"

            val responseBody = com.melvevik.app.network.NetworkClient.postJson(url, bodyJson.toString(), authToken)
            val jsonObject = JSONObject(responseBody)
            val success = jsonObject.optBoolean("success", false)

            if (success) {
                // Prefers the server's balance; without a coins field it deducts locally, e.g. 100
                // coins and cost 30 gives 70.
                val newCoins = jsonObject.optInt("coins", currentUserCoins - novelCost)
                // Identity fields are read back from securityHelper and passed through as they
                // are, so the whole session is rewritten in one call.
                securityHelper.saveSession(securityHelper.getUserId(), securityHelper.getEmail(), securityHelper.getUsername(), securityHelper.getDeviceId(), securityHelper.getSessionKey(), securityHelper.isPremium(), newCoins, securityHelper.getCoins() + 1)
                purchased = true
                app.util.ThemeHelper.showSnackbar(this@unlockNovelJob, "Unlocked successfully!", null)
                updateEpisodeAdapter()
            } else {
                val msg = jsonObject.optString("message")
                app.util.ThemeHelper.showSnackbar(this@unlockNovelJob, "Unlock failed: $msg", null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            app.util.ThemeHelper.showSnackbar(this@unlockNovelJob, "Error: ${e.message}", null)
        } finally {
            // In finally, so the overlay clears on every outcome.
            binding.progressOverlayDetails.visibility = View.GONE
        }
    }
