/*
 * Uploads in-memory image bytes to the chat image endpoint under the fixed name chat_image.jpg. On
 * success it reloads messages; otherwise it toasts the server's message, or a fallback text when
 * the response has no message.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

class ChatImageUploader(
    private val imageBytes: ByteArray,
    private val activity: ChatActivity
) {
    suspend fun upload() {
        try {
            val apiResponse = NetworkClient.uploadMultipartFile(
                "/api/mobile/chat/send-image",
                imageBytes,
                "chat_image.jpg",
                "image",
                activity.authToken
            )

            val root = JSONObject(apiResponse)
            if (root.optBoolean("success", false)) {
                activity.loadMessages(false)
            } else {
                val message = root.optString("message", "Could not send image.")
                // Toasts go through runOnUiThread so they show on the main thread, whichever
                // dispatcher runs this suspend function.
                activity.runOnUiThread { activity.showToast(message) }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            activity.runOnUiThread { activity.showToast("Connection error while uploading image.") }
        } finally {
            // The finally block re-enables the attach and send buttons after success, failure or
            // exception alike.
            activity.binding.btnAttach.isEnabled = true
            activity.binding.btnSend.isEnabled = true
        }
    }

}
