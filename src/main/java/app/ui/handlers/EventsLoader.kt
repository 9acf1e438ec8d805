/*
 * Fetches the event list for the events screen and fills the activity's shared events list. It
 * then refreshes the adapter and shows either the list or the empty state. A server-side failure
 * shows the server's message, or a default one. Network and parsing errors show a generic snackbar
 * instead.
 */
package app.ui.handlers

import android.view.View
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.EventsActivity
import org.json.JSONObject

class EventsLoader(private val activity: EventsActivity) {
    suspend fun load() {
        try {
            val token = activity.securityHelper.getToken()
            val response = NetworkClient.getJson("/api/mobile/events", token)
            val json = JSONObject(response)
            if (!json.optBoolean("success", false)) {
                ThemeHelper.showSnackbar(activity, json.optString("message", "Failed to load events."), null)
            } else {
                // The list is cleared only after a successful response, so a failed reload keeps
                // the previous events.
                activity.events.clear()
                val eventsArr = json.getJSONArray("events")
                for (i in 0 until eventsArr.length()) {
                    activity.events.add(eventsArr.getJSONObject(i))
                }
                activity.adapter?.notifyDataSetChanged()
                if (activity.events.isEmpty()) {
                    activity.binding.layoutEventsEmpty.visibility = View.VISIBLE
                } else {
                    activity.binding.rvEvents.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ThemeHelper.showSnackbar(activity, "Network error. Please try again.", null)
        } finally {
            // This runs after success, server failure and exceptions alike, so the loading spinner
            // is hidden in every case.
            activity.binding.progressEventsLoading.visibility = View.GONE
        }
    }
}
