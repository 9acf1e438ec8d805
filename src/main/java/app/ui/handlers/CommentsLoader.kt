/*
 * Fetches a novel's comments in one sort order and swaps them into the reader's list. It waits on
 * the network call and turns each JSON entry into a CommentItem through the activity's
 * parseComment. It then replaces activity.comments, refreshes the adapter and sets the count
 * label. A missing success flag or any exception leaves the screen unchanged.
 */
package app.ui.handlers

import android.content.Context
import android.widget.TextView
import listeners.DialogActionListener
import callbacks.DispatchLambda
import app.model.CommentItem
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import org.json.JSONObject

/**
 * Loads a novel's comments in the given sort order into ReaderActivity.
 */
class CommentsLoader(
    private val activity: ReaderActivity,
    private val novelId: Int,
    private val sortOrder: String,
    private val commentCountView: TextView
) {
    suspend operator fun invoke() {
        try {
            val sharedPrefs = activity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            val policyContext = activity.applicationContext
            NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(policyContext, 7)
            NetworkClient.onUpgradeRequired         = DialogActionListener(policyContext, 6)
            val token = sharedPrefs.getString("auth_token", null)
            // For example, novel 12 with sort "new" requests
            // /api/mobile/novels/12/comments?sort=new, and the token is null when none is stored.
            val responseStr = NetworkClient.getJson("/api/mobile/novels/$novelId/comments?sort=$sortOrder", token)
            val responseJson = JSONObject(responseStr)
            if (responseJson.optBoolean("success", false)) {
                val commentsArr = responseJson.getJSONArray("comments")
                val loadedComments = mutableListOf<CommentItem>()
                for (c in 0 until commentsArr.length()) {
                    val obj = commentsArr.getJSONObject(c)
                    loadedComments.add(activity.parseComment(obj))
                }
                // The list is cleared only after every entry has parsed, so a bad entry throws
                // into the catch and the old comments stay on screen.
                activity.comments.clear()
                activity.comments.addAll(loadedComments)
                activity.commentAdapter?.notifyDataSetChanged()
                commentCountView.text = "${loadedComments.size} comments"
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
}
