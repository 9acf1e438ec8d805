package app.ui.handlers

import android.content.Context
import com.melvevik.app.ui.NovelDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the reader's saved progress for the novel in the continue-reading panel and refreshes the primary action. */
class LoadEpisodeProgress(private val activity: NovelDetailsActivity) {
    suspend fun load() {
        val percent = withContext(Dispatchers.IO) {
            activity.getSharedPreferences("melvevik_read_progress", Context.MODE_PRIVATE)
                .getInt("progress_percent_${activity.novel.id}", 0)
        }
        activity.binding.progressContinueReading.progress = percent
        activity.binding.txtContinueReadingPercent.text = if (percent > 0) "$percent% Completed" else "Ready to start"
        activity.updatePrimaryAction()
    }
}
