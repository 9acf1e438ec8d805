/*
 * Fetches recent gift rewards for the current novel and replaces the activity's recentGifts list
 * with them. It then either starts the gift alert sequence on the main thread or hides the alert
 * view. A response without success leaves all existing state untouched. Exceptions are only
 * logged, with nothing shown to the user.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.common.ActivityRunnable
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.NovelDetailsActivity
import org.json.JSONObject

class RecentRewardsLoader(private val activity: NovelDetailsActivity) {
    suspend fun load() {
        try {
            val token = activity.securityHelper.token
            val path = "/api/mobile/gifts/recent?novel_id=${activity.novel.id}"
            val response = NetworkClient.getJson(path, token)
            val json = JSONObject(response)
            if (json.optBoolean("success", false)) {
                val recentRewards = json.getJSONArray("recent_rewards")
                // The list is cleared only once a successful response has been parsed, so failures
                // keep the old rewards.
                activity.recentGifts.clear()
                for (i in 0 until recentRewards.length()) {
                    activity.recentGifts.add(recentRewards.getJSONObject(i))
                }

                if (activity.recentGifts.isNotEmpty()) {
                    // Clearing pending posts first stops a reload from running two alert sequences
                    // at once. A null handler has nothing to clear, so this comes before the
                    // creation check.
                    activity.handler?.removeCallbacksAndMessages(null)
                    if (activity.handler == null) {
                        activity.handler = Handler(Looper.getMainLooper())
                    }
                    // The index is reset so the alerts restart from the first reward before the
                    // runnable is posted.
                    activity.giftAlertIndex = 0
                    activity.handler?.post(ActivityRunnable(activity, 4))
                } else {
                    activity.binding.layoutRecentRewardAlert.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
