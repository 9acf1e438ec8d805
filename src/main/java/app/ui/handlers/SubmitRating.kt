/*
 * Requires a stored token, shows a pending feedback line and posts the rating to the current
 * novel's rate endpoint. On success it fills the score labels, counts and small bar from the
 * response, falling back to the submitted value where fields are absent. Otherwise it shows the
 * server message. On an exception it tries to read a JSON error body from the exception text.
 * Nothing resets the feedback line afterwards, so the last message stays visible.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.NovelDetailsActivity
import app.util.ThemeHelper
import org.json.JSONObject

/** Sends the user's rating for the shown novel and updates the rating views. */
suspend fun submitRating(activity: NovelDetailsActivity, rating: Int) {
        try {
            val token = activity.securityHelper.getToken()
            // Returns before any view change or request, showing only a snackbar.
            if (token.isNullOrEmpty()) {
                ThemeHelper.showSnackbar(activity, "Identity Verification Required. Login to rate.", null)
                return
            }

            activity.binding.txtRatingFeedback.visibility = View.VISIBLE
            activity.binding.txtRatingFeedback.text = "Submitting rating..."

            val json = JSONObject().apply {
                put("rating", rating)
            }

            val sResponse = NetworkClient.postJson("/api/mobile/novels/${activity.novel.id}/rate", json.toString(), token)

            val resObj = JSONObject(sResponse)
            if (resObj.optBoolean("success", false)) {
                // The fallback formats locally with the default locale, e.g. rating 4 gives "4.0".
                val formRating = resObj.optString("formatted_rating", String.format("%.1f", rating.toDouble()))
                // Without a server count the label reads "1 Ratings".
                val formCount = resObj.optString("formatted_ratings", "1")
                // The bar uses the server's average if present, otherwise the user's own rating.
                val updRatingVal = resObj.optDouble("rating", rating.toDouble()).toFloat()
                
                // Show success visuals immediately
                activity.binding.txtRatingFeedback.text = "★ Thank you for rating! ($formRating)"
                
                // Update labels and bars dynamically
                activity.binding.txtDetailsRatingScore.text = formRating
                activity.binding.txtBigRatingScore.text = formRating
                activity.binding.ratingBarSmall.rating = updRatingVal
                activity.binding.txtDetailsTotalRatings.text = "$formCount Ratings"
                activity.binding.txtRatingTotalCount.text = "$formCount Ratings"
            } else {
                val msg = resObj.optString("message", "Error submitting rating.")
                activity.binding.txtRatingFeedback.text = msg
            }

        } catch (e: Exception) {
            // A null exception message falls back to the generic text.
            val rawMsg = e.message ?: "Failed to submit rating."
            // The error text may be a JSON body carrying "message" or "error"
            val parsedMsg = try {
                // Non-JSON text throws here and is handled by the inner catch below.
                val json = JSONObject(rawMsg)
                when {
                    json.has("message") -> json.getString("message")
                    json.has("error") -> json.getString("error")
                    else -> "Failed to submit rating."
                }
            } catch (jsonEx: Exception) {
                // Blank text gives the generic message; any other raw text is shown as-is.
                if (rawMsg.isBlank()) "Failed to submit rating." else rawMsg
            }
            activity.binding.txtRatingFeedback.text = parsedMsg
        }
}
