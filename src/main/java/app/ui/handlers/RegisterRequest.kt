/*
 * Posts the registration fields and, on a success flag, hands the token and user to
 * LoginActivity.handleAuthResponse just like login. A failure message mentioning verification or
 * web opens RegisterWebViewActivity, and other messages appear as an error. Any exception also
 * opens the web page instead of an error, and the finally block resets the loading state.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.RegisterWebViewActivity
import org.json.JSONObject

/** Registers a new account; falls back to the web registration page when the app flow cannot finish it. */
suspend fun registerRequest(activity: LoginActivity, name: String, email: String, password: String) {
        try {
            val jsonBody = JSONObject().apply {
                put("name", name)
                put("email", email)
                put("password", password)
                // The confirmation is copied from the password, so the two always match.
                put("password_confirmation", password)
            }

            val responseString = NetworkClient.postJson("/api/v1/auth/register", jsonBody.toString())
            val json = JSONObject(responseString)
            if (json.optBoolean("success", false)) {
                val dataObj = if (json.has("data")) json.getJSONObject("data") else json
                val token = dataObj.getString("token")
                val userObj = dataObj.getJSONObject("user")
                LoginActivity.handleAuthResponse(activity, token, userObj)
            } else {
                val rawMsg = json.optString("message", "")
                // This is a case-insensitive substring test, so "Please finish on the Web" or
                // "Verification required" both switch to the web page.
                if (rawMsg.contains("verification", ignoreCase = true) || rawMsg.contains("web", ignoreCase = true)) {
                    activity.startActivity(Intent(activity, RegisterWebViewActivity::class.java))
                } else {
                    // An empty or absent message falls back to the default text.
                    val msg = rawMsg.ifEmpty { "Registration failed." }
                    activity.showError(msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Network errors, unparsable replies and a missing token or user all go to the web
            // registration flow.
            activity.startActivity(Intent(activity, RegisterWebViewActivity::class.java))
        } finally {
            activity.binding.progressLoading.visibility = View.GONE
            activity.binding.btnSubmit.isEnabled = true
        }
}
