/*
 * Sends a follow-toggle request for the profile's writer and applies the reply to the activity. A
 * failure while building or sending the request shows a snackbar and returns early. A failure
 * while parsing the reply shows the same message. On success, the follow state is stored, the
 * follower count is updated and the views are refreshed.
 */
package app.ui.handlers

import android.content.Context
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.WriterProfileActivity
import org.json.JSONObject
import kotlin.math.max

suspend fun followWriter(activity: WriterProfileActivity) {
    val responseStr = try {
        val token = activity.securityHelper.authToken()
        val body = JSONObject().apply {
            put("writer_id", activity.writerId)
        }.toString()
        NetworkClient.postJson("/api/mobile/writer/follow", body, token)
    } catch (e: Exception) {
        e.printStackTrace()
        ThemeHelper.showSnackbar(activity, "Action failed. Check network.", null)
        return
    }

    try {
        val json = JSONObject(responseStr)
        // A missing success field counts as failure, and the server's message is shown, or "Action
        // failed" if there is none.
        if (json.optBoolean("success", false)) {
            activity.isFollowing = json.getBoolean("is_following")
            // The novel details page shows its author's follow state from this flag.
            activity.getSharedPreferences("melvevik_follows", Context.MODE_PRIVATE).edit().putBoolean("follow_author_${activity.writerName}", activity.isFollowing).apply()
            // When followers_count is absent, the local count is adjusted: 10 becomes 11 on a
            // follow, and 0 stays 0 on an unfollow because of max.
            activity.writerFollowersCount = json.optInt("followers_count", if (activity.isFollowing) activity.writerFollowersCount + 1 else max(0, activity.writerFollowersCount - 1))
            ThemeHelper.showSnackbar(activity, if (activity.isFollowing) "Followed ${activity.writerName}!" else "Unfollowed.", null)
            activity.binding.txtStatFollowers.text = activity.formatCount(activity.writerFollowersCount)
            activity.updateFollowButton()
        } else {
            ThemeHelper.showSnackbar(activity, json.optString("message", "Action failed"), null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ThemeHelper.showSnackbar(activity, "Action failed. Check network.", null)
    }
}
