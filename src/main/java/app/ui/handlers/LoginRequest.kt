/*
 * Builds a JSON login body, posts it and, when the response's success flag is true, passes the
 * token and user object to LoginActivity.handleAuthResponse. Otherwise it shows the server message
 * or the exception text.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.LoginActivity
import org.json.JSONObject

/** Signs the user in and hands the token and user object to the activity. */
suspend fun loginRequest(activity: LoginActivity, emailOrUsername: String, password: String) {
        try {
            val jsonBody = JSONObject().apply {
                put("email_or_username", emailOrUsername)
                put("password", password)
            }

            val responseString = NetworkClient.postJson("/api/v1/auth/login", jsonBody.toString())
            val json = JSONObject(responseString)
            if (json.optBoolean("success", false)) {
                // Accepts both response shapes: fields nested under "data" or placed at the top
                // level.
                val dataObj = if (json.has("data")) json.getJSONObject("data") else json
                // getString and getJSONObject throw if the key is missing, so a reply without
                // token or user ends in the catch block.
                val token = dataObj.getString("token")
                val userObj = dataObj.getJSONObject("user")
                LoginActivity.handleAuthResponse(activity, token, userObj)
            } else {
                val msg = json.optString("message", "Login failed.")
                activity.showError(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.showError(e.localizedMessage ?: "Unknown network error.")
        } finally {
            // This runs after success, failure and exceptions alike, so the spinner always hides
            // and submit is re-enabled.
            activity.binding.progressLoading.visibility = View.GONE
            activity.binding.btnSubmit.isEnabled = true
        }
}
