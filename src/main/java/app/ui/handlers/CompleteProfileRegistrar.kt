/*
 * Finishes registration by posting the activity's temporary token with the chosen username, name
 * and date of birth. On success the returned token and user object go to
 * CompleteProfileActivity.handleProfileResponse. On a failed response or an exception it hides the
 * progress indicator, re-enables the submit button and shows a snackbar, so the user can try
 * again.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.CompleteProfileActivity
import app.util.ThemeHelper
import org.json.JSONObject

/**
 * Sends the completed profile to the server to finish registration.
 */
class CompleteProfileRegistrar(
    private val activity: CompleteProfileActivity,
    private val username: String,
    private val name: String,
    private val dob: String
) {
    suspend operator fun invoke() {
        try {
            val payload = JSONObject()
            payload.put("temp_token", activity.tempToken)
            payload.put("username", username)
            payload.put("name", name)
            payload.put("dob", dob)

            val responseStr = NetworkClient.postJson("/api/v1/auth/complete-registration", payload.toString())
            val responseJson = JSONObject(responseStr)

            // A missing success key counts as failure. On success, a missing data, token or user
            // field throws and takes the exception path instead.
            if (responseJson.optBoolean("success", false)) {
                val dataObj = responseJson.getJSONObject("data")
                val token = dataObj.getString("token")
                val userObj = dataObj.getJSONObject("user")
                CompleteProfileActivity.handleProfileResponse(activity, token, userObj)
            } else {
                activity.binding.progressLoading.visibility           = View.GONE
                activity.binding.btnCompleteAccount.isEnabled         = true
                // The server's message is shown when present, otherwise the fallback text.
                ThemeHelper.showSnackbar(activity, responseJson.optString("message", "Registration failed."), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.binding.progressLoading.visibility           = View.GONE
            activity.binding.btnCompleteAccount.isEnabled         = true
            ThemeHelper.showSnackbar(activity, "Registration error: ${e.localizedMessage}", null)
        }
    }
}
