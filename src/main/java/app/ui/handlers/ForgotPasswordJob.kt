/*
 * Posts the e-mail address as a JSON body to the forgot-password endpoint, then hides the loading
 * indicator and shows either a confirmation dialog or an error. Both outcomes use the server's
 * message when it has one, with fixed fallback text otherwise.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.R
import com.melvevik.app.ui.LoginActivity
import org.json.JSONObject

/**
 * Requests a password reset link for the given e-mail address.
 */
internal suspend fun LoginActivity.forgotPasswordJob(email: String) {
        try {
            val payload = JSONObject()
            payload.put("email", email)
            val apiResponseBody = com.melvevik.app.network.NetworkClient.postJson(
                "/api/v1/auth/forgot-password",
                payload.toString()
            )

            val json = JSONObject(apiResponseBody)
            // Only reached once the body has parsed; if the request or the parsing throws, the
            // catch block hides the indicator instead.
            binding.progressLoading.visibility = View.GONE

            // A missing success field counts as failure, so the error path runs.
            if (json.optBoolean("success", false)) {
                val msg = json.optString("message", "Password reset link has been sent to your email.")
                dialogs.DialogHelper.showDialog(this@forgotPasswordJob, "Reset Link Sent", msg, "OK", null, R.drawable.ic_mail) { }
            } else {
                showError(json.optString("message", "Could not send reset link."))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.progressLoading.visibility = View.GONE
            showError("Network error: ${e.localizedMessage}")
        }
    }
