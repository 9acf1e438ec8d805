package app.ui.handlers

import app.model.NovelRepository
import com.melvevik.app.ui.MainActivity

/**
 * Collects NovelRepository.novels into MainActivity for as long as the calling scope is active.
 */
class ActivityStateCollector(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting; cancel the calling scope to stop
        // collecting into the activity.
        NovelRepository.novels.collect(MainContentCollector(activity, 0))
    }
}
