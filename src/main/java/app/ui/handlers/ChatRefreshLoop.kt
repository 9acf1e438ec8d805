/*
 * Reloads chat messages every ten seconds, forever, until its coroutine is cancelled during delay.
 */
package app.ui.handlers

import com.melvevik.app.ui.ChatActivity
import kotlinx.coroutines.delay

class ChatRefreshLoop(private val activity: ChatActivity) {
    suspend fun run() {
        while (true) {
            delay(10000L)

            activity.loadMessages(false)
        }
    }

}
