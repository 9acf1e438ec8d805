/*
 * Sends a new comment on a novel as JSON with its text and spoiler flag, then reloads the reader's
 * comments in the current sort order if the server reports success. The auth token comes from
 * private shared preferences. Two listeners built from the application context are registered on
 * NetworkClient before the request. Failures are only printed.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import callbacks.DispatchLambda
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import listeners.DialogActionListener
import org.json.JSONObject

class CommentPoster(
    private val readerActivity: ReaderActivity,
    private val novelId: Int,
    private val view: View,
    private val content: String,
    private val isSpoiler: Boolean
) {
    suspend fun post() {
        try {
            val context = readerActivity.applicationContext
            NetworkClient.setOnScreenshotsPolicyChanged(DispatchLambda(context, 7))
            NetworkClient.setOnUpgradeRequired(DialogActionListener(context, 6))
            val prefs = readerActivity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            // Null when no token was saved; it is passed on unchanged.
            val token = prefs.getString("auth_token", null)
            
            val postData = JSONObject().apply {
                put("content", content)
                put("is_spoiler", isSpoiler)
            }
            
            val url = "/api/mobile/novels/$novelId/comments"
            val responseStr = NetworkClient.postJson(url, postData.toString(), token)
            val resObj = JSONObject(responseStr)
            
            // A missing or false success flag leaves the list as it is, with no message.
            if (resObj.optBoolean("success", false)) {
                readerActivity.loadComments(novelId, readerActivity.sortOrder, view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
