/*
 * Posts an empty body to the view endpoint for the activity's current novelId, with the session's
 * auth token. Any exception is discarded and nothing appears on screen.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import security.SecurityHelper
import com.melvevik.app.ui.ReaderActivity

/**
 * Reports a view of the novel open in ReaderActivity.
 */
class ReadViewCounter(private val session: SecurityHelper, private val activity: ReaderActivity) {
    suspend operator fun invoke() {
        try {
            val token = session.getAuthToken()
            NetworkClient.postJson("/api/mobile/novels/${activity.novelId}/view", "", token)
        } catch (e: Exception) { }
    }
}
