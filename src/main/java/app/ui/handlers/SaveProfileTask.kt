/*
 * Saves the profile form to the server and then copies it into local storage. It reads the auth
 * token from the activity's security helper, posts name, date of birth, gender and city as JSON,
 * and checks the success flag in the reply. Every exit path hides the settings progress bar and
 * shows a snackbar.
 */
package app.ui.handlers

import android.view.View
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ProfileSettingsActivity
import org.json.JSONObject

class SaveProfileTask(
    private val activity: ProfileSettingsActivity,
    private val name: String,
    private val dob: String,
    private val gender: String,
    private val city: String
) {
    suspend fun run() {
        try {
            val authToken = activity.securityHelper.authToken()
            // A null or empty token ends the task here, before any network call.
            if (authToken.isNullOrEmpty()) {
                activity.binding.progressSettingsLoading.visibility = View.GONE
                ThemeHelper.showSnackbar(activity, "Session expired. Please login again.", null)
                return
            }

            // Empty optional fields are sent as null
            val payload = JSONObject().apply {
                put("name", name)
                put("dob", dob.ifEmpty { null })
                put("gender", gender.ifEmpty { null })
                put("city", city.ifEmpty { null })
            }.toString()

            val rawResult = NetworkClient.postJson("/api/mobile/profile/update", payload, authToken)
            val responseObj = JSONObject(rawResult)

            // The progress bar is hidden before the success check, so it goes away whether the
            // save succeeded or not.
            activity.binding.progressSettingsLoading.visibility = View.GONE

            if (responseObj.optBoolean("success", false)) {
                ThemeHelper.showSnackbar(activity, "Profile updated successfully.", null)
                val helper = activity.securityHelper
                // Only name, dob, gender and city change; every other field is read back from the
                // helper so it is stored again unchanged. The local copy keeps empty strings as
                // they were typed.
                helper.saveProfile(
                    name, helper.email(), helper.phone(), helper.avatarUrl(), helper.userId(), helper.isPremium(), helper.themeId(), helper.fontSize(), helper.role(), dob, gender, city
                )
            } else {
                // The server's message is shown when the reply has one, else a default text.
                val msg = responseObj.optString("message", "Failed to update profile.")
                ThemeHelper.showSnackbar(activity, msg, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.binding.progressSettingsLoading.visibility = View.GONE
            // Network and JSON parse errors end up here, with the exception text shown in the
            // snackbar.
            ThemeHelper.showSnackbar(activity, "Error saving profile: ${e.message}", null)
        }
    }
}
