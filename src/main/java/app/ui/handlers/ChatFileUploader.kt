/*
 * Uploads a disk file as a chat image and reloads messages when the server reports success. The
 * whole file is read into memory first. Any read, network or JSON error is only printed, so
 * nothing reloads and the user sees nothing.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject
import java.io.File

class ChatFileUploader(private val file: File, private val activity: ChatActivity) {
    suspend fun upload() {
        try {
            val bytes = file.readBytes()
            val apiResponse = NetworkClient.uploadMultipartFile(
                "/api/mobile/chat/send-image",
                bytes,
                file.name,
                "image",
                activity.authToken
            )

            val root = JSONObject(apiResponse)
            if (root.optBoolean("success", false)) {
                activity.loadMessages(false)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
