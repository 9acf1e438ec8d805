/*
 * Posts the gift for the fragment's novel with the stored auth token. On success it shows a
 * snackbar, runs any pending callback and dismisses the dialog; otherwise it shows the server
 * message or a connection error.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import app.util.ThemeHelper
import org.json.JSONObject

/**
 * Sends a gift for the current novel and closes the dialog on success.
 */
internal suspend fun RewardGiftsDialogFragment.sendGiftJob(giftName: String, coins: Int) {
        try {
            val token = securityHelper.getAuthToken()
            val postData = "novel_id=$novelId&gift_name=$giftName&coins_spent=$coins"
            val responseStr = NetworkClient.postJson("/api/mobile/gifts/send", postData, token)

            val json = JSONObject(responseStr)
            if (json.optBoolean("success", false)) {
                ThemeHelper.showSnackbar(requireActivity(), "Gift sent successfully!", R.drawable.ic_heart)
                // Safe call: when no callback is set, only the snackbar and dismiss happen.
                pendingCallback?.invoke()
                dismiss()
            } else {
                val msg = json.optString("message", "Failed to send gift")
                ThemeHelper.showSnackbar(requireActivity(), msg, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ThemeHelper.showSnackbar(requireActivity(), "Connection error", null)
        } finally {
            // In finally, so the overlay is hidden on success, failure and exceptions alike.
            binding.dialogProgressOverlay.visibility = View.GONE
        }
    }
