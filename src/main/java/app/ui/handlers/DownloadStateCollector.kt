/*
 * Reacts to each download state on the novel details screen, first refreshing the primary action
 * and then updating progress for this novel only. Ids come in two shapes: "novel_<novelId>" for
 * the single-file download and "episode_<novelId>_<episodeId>" for episodes. States for other
 * novels are ignored. Progress goes to the single-download bar or to the episode adapter row found
 * by episode id, and finishRow ends a row on success or failure. When the episode stored in
 * pendingEpisodeId succeeds, that marker is cleared and the episode is opened.
 */
package app.ui.handlers

import com.melvevik.app.services.DownloadService
import com.melvevik.app.ui.NovelDetailsActivity
import app.util.ThemeHelper
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(private val activity: NovelDetailsActivity) : FlowCollector<DownloadService.Companion.DownloadState> {
    override suspend fun emit(value: DownloadService.Companion.DownloadState) {
        // Runs for every state, including the ones the when below ignores.
        activity.updatePrimaryAction()
        when (value) {
            is DownloadService.Companion.DownloadState.Downloading -> {
                if (value.id == "novel_${activity.novel.id}") {
                    activity.binding.txtSingleProgressPercent.text = "Downloading: ${value.progress}%"
                    activity.binding.progressSingleDownload.progress = value.progress
                }
                // Download ids have the form "episode_<novelId>_<episodeId>"
                val parts = value.id.split("_")
                // Example: "episode_12_7" splits into ["episode","12","7"]. A part that is not a
                // number parses to null, and that state is skipped.
                if (parts.size == 3 && parts[0] == "episode") {
                    val novelId = parts[1].toIntOrNull()
                    val episodeId = parts[2].toIntOrNull()
                    val novel = activity.novel
                    if (novelId != null && novelId == novel.id && episodeId != null) {
                        if (activity.novel.episodes.isNotEmpty() && activity.episodeAdapter != null) {
                            // indexOfFirst returns -1 when no episode has that id, and then no row
                            // is touched.
                            val episodeIndex = activity.novel.episodes.indexOfFirst { episode -> episode.episodeId == episodeId }
                            if (episodeIndex != -1) {
                                activity.episodeAdapter?.updateDownloadProgress(episodeIndex, value.progress)
                            }
                        }
                    }
                }
            }
            is DownloadService.Companion.DownloadState.Success -> {
                // The row is set to 100 before the pending check, so it is complete even when the
                // episode then opens.
                finishRow(value.id)
                val parts = value.id.split("_")
                if (parts.size == 3 && parts[0] == "episode") {
                    val novelId = parts[1].toIntOrNull()
                    val episodeId = parts[2].toIntOrNull()
                    val novel = activity.novel
                    if (novelId != null && novelId == novel.id && episodeId != null && episodeId == activity.pendingEpisodeId) {
                        // Clearing the marker first means a later Success for the same id no
                        // longer matches, so the episode opens only once.
                        activity.pendingEpisodeId = null
                        activity.novel.episodes.firstOrNull { episode -> episode.episodeId == episodeId }?.let { targetEpisode ->
                            activity.openEpisode(targetEpisode)
                        }
                    }
                }
            }
            is DownloadService.Companion.DownloadState.Failed -> {
                // The snackbar only appears when the failed id belongs to this novel.
                if (finishRow(value.id)) ThemeHelper.showSnackbar(activity, "Download failed: ${value.message}", null)
            }
            else -> Unit
        }
    }

    /** Ends the progress display of this screen's single-file or episode download; false when the id is not this novel's. */
    private fun finishRow(id: String): Boolean {
        val novel = activity.novel
        if (id == "novel_${novel.id}") {
            activity.binding.layoutSingleDownloading.visibility = android.view.View.GONE
            activity.binding.layoutSingleNovelPanel.visibility = android.view.View.VISIBLE
            return true
        }
        // Each episode's full id is rebuilt and compared as a whole string, so ids of other novels
        // never match.
        val index = novel.episodes.indexOfFirst { "episode_${novel.id}_${it.episodeId}" == id }
        if (index == -1) return false
        // Success and failure both set the row to 100.
        activity.episodeAdapter.updateDownloadProgress(index, 100)
        return true
    }
}
