/*
 * Reports an event as read to the server with the user's token, then flags the shared JSON entry
 * and redraws the list.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.EventsActivity
import org.json.JSONObject

class MarkEventReadJob(
    private val activity: EventsActivity,
    private val obj: JSONObject,
    private val eventId: Int
) {

    suspend fun run() {
        try {
            val token = activity.securityHelper.getToken()
            val body = JSONObject()
            body.put("event_id", eventId)
            NetworkClient.postJson("/api/mobile/events/read", body.toString(), token)
            
            // Mark the event as read locally once the request went through
            obj.put("is_read", true)
            // A null adapter skips only the redraw; the JSON flag is already set.
            activity.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
