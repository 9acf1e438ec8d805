/*
 * Shows the events badge dot when any event from the events endpoint is unread, and hides it
 * otherwise.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import org.json.JSONObject

suspend fun MainActivity.loadEventsBadgeCoroutine() {
    try {
        val token = securityHelper.getToken()
        val response = NetworkClient.getJson("/api/mobile/events", token)
        val json = JSONObject(response)
        if (json.optBoolean("success", false)) {
            val arr = json.getJSONArray("events")
            var hasUnread = false
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                // An event without is_read counts as unread; the loop stops at the first unread
                // one, and an empty list hides the dot.
                if (!obj.optBoolean("is_read", false)) {
                    hasUnread = true
                    break
                }
            }
            binding.viewEventsBadgeDot.visibility = if (hasUnread) View.VISIBLE else View.GONE
        }
    } catch (e: Exception) {
        // The badge keeps its current state when loading fails
    }
}
