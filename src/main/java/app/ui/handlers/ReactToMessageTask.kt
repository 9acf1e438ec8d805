/*
 * Sends an emoji reaction for one chat message to the server and, when the reply reports success,
 * reloads the chat messages through the activity.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

class ReactToMessageTask(
    private val activity: ChatActivity,
    private val messageId: Int,
    private val emoji: String
) {
    suspend fun run() {
        try {
            val json = JSONObject().apply {
                put("message_id", messageId)
                put("emoji", emoji)
            }
            val response = NetworkClient.postJson("/api/mobile/chat/react", json.toString(), activity.authToken)
            if (JSONObject(response).optBoolean("success", false)) {
                activity.loadMessages(false)
            }
        } catch (e: Exception) {
            // Failures are only logged, so the user sees no message and the list is not reloaded.
            e.printStackTrace()
        }
    }
}
