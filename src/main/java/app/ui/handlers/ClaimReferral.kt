/*
 * Redeems a referral code for the signed-in user from the profile settings screen. It posts the
 * code and, on success, saves the new coin total into the stored profile, shows it and clears the
 * input. A refusal or a failure shows a snackbar. The loading spinner is hidden on every path
 * before any message appears.
 */
package app.ui.handlers

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ProfileSettingsActivity
import app.util.ThemeHelper
import org.json.JSONObject

suspend fun claimReferral(activity: ProfileSettingsActivity, code: String) {
    try {
        val token = activity.securityHelper.getAuthToken()
        // Without a token no request is sent.
        if (token.isNullOrEmpty()) {
            activity.binding.progressSettingsLoading.visibility = View.GONE
            ThemeHelper.showSnackbar(activity, "Login required to redeem referral.", null)
            return
        }

        val bodyJson = JSONObject().apply {
            put("referral_code", code)
        }

        // The body is a single-field object, for example {"referral_code":"ABC"}.
        val body = NetworkClient.postJson("/api/mobile/referral/claim", bodyJson.toString(), token)
        // A reply that is not JSON throws here and is reported as a connection error.
        val json = JSONObject(body)
        activity.binding.progressSettingsLoading.visibility = View.GONE
        if (json.optBoolean("success", false)) {
            // If the reply lacks "coins", the stored balance plus 100 is used, so a stored 250
            // becomes 350.
            val newCoins = json.optInt("coins", activity.securityHelper.getCoins() + 100)
            // The whole profile is rewritten, so every field except the coin count is read back
            // and saved unchanged.
            activity.securityHelper.saveProfile(
                activity.securityHelper.getUserName(),
                activity.securityHelper.getEmail(),
                activity.securityHelper.getAvatarUrl(),
                activity.securityHelper.getDisplayName(),
                activity.securityHelper.getBio(),
                activity.securityHelper.isPremium(),
                newCoins,
                activity.securityHelper.getRank(),
                activity.securityHelper.getCountry(),
                activity.securityHelper.getPhone(),
                activity.securityHelper.getLanguage(),
                activity.securityHelper.getDeviceId()
            )
            activity.binding.txtStatCoinsVal.setText(newCoins.toString())
            // Clearing the input keeps the same code from being resubmitted by accident.
            activity.binding.editInputReferralCode.setText("")
            val message =
                json.optString("message", "🎉 Referral Code Claimed! +100 Bonus Coins.")
            MaterialAlertDialogBuilder(activity)
                .setTitle("🎉 Congratulations!")
                .setMessage(message)
                .setPositiveButton("Awesome!", null)
                .show()
        } else {
            // A refusal leaves the coins and the input as they were.
            val message = json.optString("message", "Invalid referral code.")
            ThemeHelper.showSnackbar(activity, message, null)
        }
    } catch (e: Exception) {
        // A failed request credits nothing: the coins stay as the server last reported them.
        e.printStackTrace()
        activity.binding.progressSettingsLoading.visibility = View.GONE
        ThemeHelper.showSnackbar(activity, "Connection error", null)
    }
}
