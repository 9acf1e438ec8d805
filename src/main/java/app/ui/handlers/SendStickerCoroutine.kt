/*
 * Posts a sticker message to the chat group as JSON with the user's auth token, and reloads the
 * messages when the server replies with success true.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

suspend fun sendStickerCoroutine(activity: ChatActivity, stickerName: String) {
    try {
        val payload = JSONObject().apply {
            put("group_id", activity.groupId)
            put("content", "[Sticker]")
            put("sticker_name", stickerName)
        }
        val response = NetworkClient.postJson("/api/mobile/chat/send", payload.toString(), activity.authToken)
        val json = JSONObject(response)
        if (json.optBoolean("success")) {
            activity.loadMessages(false)
        }
    } catch (e: Exception) {
        // Network and JSON errors are only printed, so the user sees nothing.
        e.printStackTrace()
    }
}
