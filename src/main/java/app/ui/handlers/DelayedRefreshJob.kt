/*
 * Waits 300 ms in the calling coroutine, then asks MainActivity to re-filter novels.
 */
package app.ui.handlers

import com.melvevik.app.ui.MainActivity
import kotlinx.coroutines.delay

class DelayedRefreshJob(private val activity: MainActivity) {
    suspend fun run() {
        delay(300L)
        activity.filterNovels()
    }
}
