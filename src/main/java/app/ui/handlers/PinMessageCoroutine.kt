/*
 * Asks the server to pin a message in the activity's chat group. On success it confirms with a
 * snackbar and reloads the messages, and on rejection it shows the server's reason.
 */
package app.ui.handlers

import app.util.ThemeHelper
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

suspend fun pinMessageCoroutine(chatActivity: ChatActivity, messageId: Int) {
    try {
        val postData = JSONObject()
        postData.put("group_id", chatActivity.groupId)
        postData.put("message_id", messageId)
        val textBody = postData.toString()
        val res = com.melvevik.app.network.NetworkClient.postJson("/api/mobile/chat/pin", textBody, chatActivity.authToken)
        val json = org.json.JSONObject(res)
        if (json.optBoolean("success", false)) {
            ThemeHelper.showSnackbar(chatActivity, "Announcement pinned to channel banner!", null)
            chatActivity.loadMessages(false)
        } else {
            ThemeHelper.showSnackbar(chatActivity, json.optString("message", "Could not pin message."), null)
        }
    } catch (e: Exception) {
        // Network and parse failures are only logged, so the user sees no message.
        e.printStackTrace()
    }
}
