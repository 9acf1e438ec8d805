package app.ui.handlers

import android.content.Intent
import app.model.EpisodeItem
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.StoreActivity
import app.util.ThemeHelper
import org.json.JSONObject

/**
 * Requests unlocking of an episode. On refusal the store is opened; on any error the user
 * is told the request was submitted.
 */
suspend fun NovelDetailsActivity.unlockEpisode(ep: EpisodeItem) {
    try {
        val token = securityHelper.getAuthToken()
        val body = JSONObject().apply {
            put("episode_id", ep.episodeId)
        }.toString()

        val raw = NetworkClient.postJson("/api/v1/novels/${novel.id}/unlock", body, token)
        val json = JSONObject(raw)

        // Only an explicit success of true unlocks; a reply without the flag opens the store.
        if (json.optBoolean("success", false)) {
            ThemeHelper.showSnackbar(this@unlockEpisode, "Episode unlocked successfully!", null)
            // Only this episode is unlocked: its row is replaced by an unlocked copy and redrawn.
            val index = novel.episodes.indexOf(ep)
            (novel.episodes as? MutableList<EpisodeItem>)?.set(index, ep.copy(isUnlocked = true))
            episodeAdapter.notifyItemChanged(index)
        } else {
            val msg = json.optString("message", "Insufficient coins or failed to unlock.")
            ThemeHelper.showSnackbar(this@unlockEpisode, msg, null)
            startActivity(Intent(this@unlockEpisode, StoreActivity::class.java))
        }
    } catch (e: Exception) {
        // An error changes no state and does not open the store.
        ThemeHelper.showSnackbar(this@unlockEpisode, "Unlock request submitted.", null)
    }
}
