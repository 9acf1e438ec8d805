/*
 * Exchanges a Google ID token with the server and acts on the reply in one of three ways. A
 * username_required reply opens the profile completion screen, passing it a temporary token, the
 * email, and the signed-in user's name and photo. A success reply hands the token and user to
 * LoginActivity.handleAuthResponse. Any other reply or exception hides the spinner and shows an
 * error.
 */
package app.ui.handlers

import com.melvevik.app.ui.LoginActivity
import org.json.JSONObject

suspend fun googleLoginCoroutine(loginActivity: LoginActivity, idToken: String) {
    try {
        val body = JSONObject()
        body.put("id_token", idToken)
        val res = com.melvevik.app.network.NetworkClient.postJson("/api/v1/auth/firebase-google", body.toString())
        val json = org.json.JSONObject(res)
        
        // username_required is checked before success, so a reply that sets both flags takes the
        // profile completion path.
        if (json.optBoolean("username_required", false)) {
            loginActivity.binding.progressLoading.visibility = android.view.View.GONE
            val data = json.optJSONObject("data")
            // If data or a field is missing, the value falls back to an empty string, while the
            // photo stays null when the account has none.
            val tempToken = data?.optString("temp_token", "") ?: ""
            val email = data?.optString("email", "") ?: ""
            val authUser = loginActivity.firebaseAuth.currentUser
            val name = authUser?.displayName ?: ""
            val photo = authUser?.photoUrl?.toString()
            val promptUsernameIntent = android.content.Intent(loginActivity, com.melvevik.app.ui.CompleteProfileActivity::class.java).apply {
                putExtra("TEMP_TOKEN", tempToken)
                putExtra("EMAIL", email)
                putExtra("NAME", name)
                putExtra("PROFILE_PIC", photo)
            }
            loginActivity.startActivity(promptUsernameIntent)
        } else if (json.optBoolean("success", false)) {
            // The strict getters throw when a field is missing, and the catch below turns that
            // into the server error message.
            val data = json.getJSONObject("data")
            val token = data.getString("token")
            val user = data.getJSONObject("user")
            LoginActivity.handleAuthResponse(loginActivity, token, user)
        } else {
            loginActivity.binding.progressLoading.visibility = android.view.View.GONE
            loginActivity.showError(json.optString("message", "Google login failed."))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        loginActivity.binding.progressLoading.visibility = android.view.View.GONE
        loginActivity.showError("Error connecting to server: ${e.localizedMessage}")
    }
}
