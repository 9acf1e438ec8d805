/*
 * Deletes one comment on the server, reading the auth token from shared preferences at call time.
 * On a success response it reloads the reader's comments with the activity's current novel id and
 * sort order. Errors are printed and swallowed, leaving the list unchanged.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import app.model.CommentItem
import callbacks.DispatchLambda
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import listeners.DialogActionListener
import org.json.JSONObject

class CommentDeleteTask(
    val activity: ReaderActivity,
    val comment: CommentItem,
    val view: View
) {
    suspend fun delete() {
        try {
            val prefs = activity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            val applicationContext = activity.applicationContext
            // These are NetworkClient-wide properties, so the handlers set here stay in place for
            // every later request, not just this one.
            NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(applicationContext, 7)
            NetworkClient.onUpgradeRequired = DialogActionListener(applicationContext, 6)
            val authToken = prefs.getString("auth_token", null)
            val response = NetworkClient.postJson("/api/mobile/comments/${comment.id}/delete", "{}", authToken)
            val obj = JSONObject(response)
            if (obj.optBoolean("success", false)) {
                activity.loadComments(activity.novelId, activity.sortOrder, view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
