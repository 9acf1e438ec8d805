/*
 * Waits 500 ms without blocking the thread, then checks the payload with
 * CompleteProfileActivity.checkUsername.
 */
package app.ui.handlers

import com.melvevik.app.ui.CompleteProfileActivity
import kotlinx.coroutines.delay

suspend fun profileSaveTask(activity: CompleteProfileActivity, payload: String) {
    delay(500)
    CompleteProfileActivity.checkUsername(activity, payload)
}
