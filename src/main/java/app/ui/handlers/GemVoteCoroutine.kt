/*
 * Sends a gem vote for the fragment's novel, using the fragment's row count as the number of gems,
 * and reports the outcome in a snackbar. On success it runs the pending callback and dismisses the
 * dialog.
 */
package app.ui.handlers

import android.view.View
import app.util.ThemeHelper

suspend fun gemVoteCoroutine(fragment: RewardGiftsDialogFragment) {
    try {
        val token = fragment.securityHelper.authToken()
        val postData = "novel_id=${fragment.novelId}&gems=${fragment.giftRowCount}"
        val res = com.melvevik.app.network.NetworkClient.postJson("/api/mobile/gems/vote", postData, token)
        val resJson = org.json.JSONObject(res)
        if (resJson.optBoolean("success", false)) {
            ThemeHelper.showSnackbar(fragment.requireActivity(), "Voted successfully! Thank you.", com.melvevik.app.R.drawable.ic_check_ok)
            fragment.pendingCallback?.invoke()
            fragment.dismiss()
        } else {
            ThemeHelper.showSnackbar(fragment.requireActivity(), resJson.optString("message", "Failed to vote gems"), null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ThemeHelper.showSnackbar(fragment.requireActivity(), "Connection error", null)
    } finally {
        // The finally block hides the overlay after a success, a server rejection, or a thrown
        // network or parse error.
        fragment.binding.dialogProgressOverlay.visibility = View.GONE
    }
}
