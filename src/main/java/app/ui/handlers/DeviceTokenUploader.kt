/*
 * Registers a push token with the server. It fetches the auth token from securityHelper, posts
 * fcm_token and the platform android as JSON, ignores the response, and only prints any exception.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import org.json.JSONObject

class DeviceTokenUploader(private val activity: MainActivity, private val fcmToken: String) {
    suspend fun upload() {
        try {
            val token = activity.securityHelper.token()

            val json = JSONObject().apply {
                put("fcm_token", fcmToken)
                put("platform", "android")
            }

            NetworkClient.postJson("/api/mobile/device-token", json.toString(), token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
