/*
 * Collects the shared novel flow into a MainContentCollector built with argument 1, suspending for
 * as long as collection runs.
 */
package app.ui.handlers

import app.model.NovelRepository
import com.melvevik.app.ui.UnlockedNovelsActivity

class UnlockedNovelsCollectJob(private val activity: UnlockedNovelsActivity) {
    suspend fun run() {
        val flow = NovelRepository.novels
        flow.collect(MainContentCollector(activity, 1))
    }
}
