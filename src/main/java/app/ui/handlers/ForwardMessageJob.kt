/*
 * Posts the message id and target group id as JSON, with the activity's auth token, to the forward
 * endpoint. The result is shown in a snackbar, using the server's message on failure or fixed text
 * when it has none.
 */
package app.ui.handlers

import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

/**
 * Forwards a chat message to another group.
 */
internal suspend fun ChatActivity.forwardMessageJob(msgId: Int, targetGroupId: Int) {
        try {
            val jsonBody = JSONObject().apply {
                put("message_id", msgId)
                put("target_group_id", targetGroupId)
            }
            val responseStr = com.melvevik.app.network.NetworkClient.postJson("/api/mobile/chat/forward", jsonBody.toString(), authToken)
            val json = JSONObject(responseStr)
            // An absent success field is treated as a failed forward.
            if (json.optBoolean("success", false)) {
                app.util.ThemeHelper.showSnackbar(this@forwardMessageJob, "Message forwarded successfully!", null)
            } else {
                val msg = json.optString("message", "Forward failed.")
                app.util.ThemeHelper.showSnackbar(this@forwardMessageJob, msg, null)
            }
        } catch (e: Exception) {
            // Request and parsing errors are only logged, so no snackbar appears in that case.
            e.printStackTrace()
        }
    }
