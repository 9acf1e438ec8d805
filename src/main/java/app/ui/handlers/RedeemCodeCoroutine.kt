/*
 * Posts an access code to the order-claim endpoint and reports the outcome in a snackbar. On
 * success it reloads the novel list in a separate coroutine and switches to the library tab; on
 * failure it shows the server's message or a fallback.
 */
package app.ui.handlers

import app.model.NovelRepository
import app.util.ThemeHelper
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun MainActivity.redeemCodeCoroutine(code: String) {
    try {
        val token = securityHelper.getToken()
        val payload = JSONObject().apply {
            put("access_code", code)
        }
        val response = NetworkClient.postJson("/api/mobile/orders/claim", payload.toString(), token)
        val json = JSONObject(response)
        if (json.optBoolean("success", false)) {
            val msg = json.optString("message", "Novel claimed successfully!")
            ThemeHelper.showSnackbar(this, msg, R.drawable.status_chip_free_bg)
            // Launched separately so the tab switch runs without waiting for the reload.
            lifecycleScope.launch {
                NovelRepository.loadNovels(securityHelper, true)
            }
            switchTab(R.id.tabLibrary, true)
        } else {
            val msg = json.optString("message", "Validation failed.")
            ThemeHelper.showSnackbar(this, msg, null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        var friendlyMessage = "Error: Unable to redeem code."
        val errStr = e.message ?: ""
        // The server's JSON error body may be embedded in the exception message
        val startIdx = errStr.indexOf('{')
        // For example, an exception message ending in {"message":"Code already used"} yields that
        // text; if the slice fails to parse, the generic message stays and the connection check is
        // skipped.
        val endIdx = errStr.lastIndexOf('}')
        if (startIdx != -1 && endIdx != -1 && endIdx > startIdx) {
            try {
                val jsonPart = errStr.substring(startIdx, endIdx + 1)
                val errorJson = JSONObject(jsonPart)
                if (errorJson.has("message")) {
                    friendlyMessage = errorJson.getString("message")
                }
            } catch (parseEx: Exception) {
                parseEx.printStackTrace()
            }
        } else if (errStr.contains("Connection failed:", ignoreCase = true)) {
            friendlyMessage = "Connection failed. Please check your internet connection."
        }
        ThemeHelper.showSnackbar(this, friendlyMessage, null)
    }
}
