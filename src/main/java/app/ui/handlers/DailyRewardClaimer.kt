/*
 * Claims the daily reading reward from the server and reports the result on screen. The suspend
 * claim posts an empty JSON object with the user token and reads the success flag. On true it
 * shows a RewardClaimDialog built from Bundle arguments; otherwise, or on any exception, it shows
 * a snackbar.
 */
package app.ui.handlers

import com.melvevik.app.R
import android.os.Bundle
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import org.json.JSONObject

class DailyRewardClaimer(private val activity: MainActivity, private val token: String) {

    suspend fun claim() {
        try {
            val response = NetworkClient.postJson("/api/mobile/gems/claim-reading", "{}", token)
            val json = JSONObject(response)
            // A reply without a success field counts as a failure and takes the snackbar path.
            val success = json.optBoolean("success", false)
            
            if (success) {
                val dialog = RewardClaimDialog().apply {
                    arguments = Bundle().apply {
                        putString("title", "Daily Goal Achieved!")
                        putString("subtitle", "You are doing great!")
                        putString("reward_label", "Daily Reading\nReward")
                        putString("reward_value", "+1")
                        putInt("reward_icon", R.drawable.ic_gem)
                    }
                    // The qualified receiver is needed because inside apply the dialog is this, so
                    // a plain activity could resolve to a member of the dialog.
                    listener = MainActivityRefreshAction(this@DailyRewardClaimer.activity, 2)
                }
                dialog.show(activity.supportFragmentManager, "RewardClaimDialog")
            } else {
                // The server's message is preferred, with a fixed text when the field is missing.
                val msg = json.optString("message", "Already claimed or goal not met.")
                ThemeHelper.showSnackbar(activity, msg, null)
            }
        } catch (e: Exception) {
            // A network or JSON parse failure is printed and reported to the user with a snackbar.
            e.printStackTrace()
            ThemeHelper.showSnackbar(activity, "Could not claim the reward. Please try again.", null)
        }
    }
}
