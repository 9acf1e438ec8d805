/*
 * Sends a chat message to the activity's group, optionally as a reply, and reports the outcome. On
 * success it clears the reply target, hides the reply preview and reloads the messages. On a
 * failed reply or an exception it shows an error text through TaskRunnable on the UI thread. The
 * outer finally runs ChatRunnable on the UI thread after every attempt.
 */
package app.ui.handlers

import android.view.View
import app.background.TaskRunnable
import tasks.ChatRunnable
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

class SendChatMessageTask(
    private val activity: ChatActivity,
    private val content: String
) {
    suspend fun run() {
        try {
            try {
                val json = JSONObject().apply {
                    put("group_id", activity.groupId)
                    put("content", content)
                    // parent_id is added only while a reply target is set.
                    if (activity.replyTarget != null) {
                        put("parent_id", activity.replyTarget!!.messageId)
                    }
                }
                val response = NetworkClient.postJson("/api/mobile/chat/send", json.toString(), activity.authToken)
                val resJson = JSONObject(response)
                if (resJson.optBoolean("success", false)) {
                    // Clearing the reply target keeps the next message from also being sent as a
                    // reply.
                    activity.replyTarget = null
                    activity.binding.layoutReplyPreview.visibility = View.GONE

                    activity.loadMessages(false)
                } else {
                    activity.runOnUiThread { TaskRunnable(activity, resJson.optString("message", "Could not send message."), 2).run() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = e.localizedMessage ?: "Unknown connection error."
                var extractedMsg = msg
                // Use the server's message when the error text carries a JSON body
                try {
                    val start = msg.indexOf('{')
                    val end = msg.lastIndexOf('}')
                    // Example: the text 'HTTP 400 {"message":"Too long"}' yields 'Too long'. Text
                    // without braces, with JSON that fails to parse, or with no message key keeps
                    // the full text.
                    if (start != -1 && end != -1 && end > start) {
                        val jsonStr = msg.substring(start, end + 1)
                        val jsonObj = JSONObject(jsonStr)
                        if (jsonObj.has("message")) {
                            extractedMsg = jsonObj.getString("message")
                        }
                    }
                } catch (ignored: Exception) {}
                activity.runOnUiThread { TaskRunnable(activity, extractedMsg, 2).run() }
            }
        } finally {
            // This runs after success, after a failed reply and after exceptions alike.
            activity.runOnUiThread(ChatRunnable(activity, 3))
        }
    }
}
