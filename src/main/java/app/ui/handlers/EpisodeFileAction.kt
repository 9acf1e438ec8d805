/*
 * Performs an episode row's file action in NovelDetailsActivity: kind 0 starts a download for the
 * episode at that position, and other kinds delete its local file.
 */
package app.ui.handlers

import app.model.EpisodeItem
import app.util.ThemeHelper
import com.melvevik.app.ui.NovelDetailsActivity

class EpisodeFileAction(private val activity: NovelDetailsActivity, private val kind: Int) : Function2<EpisodeItem, Int, Unit> {
    override fun invoke(episode: EpisodeItem, position: Int) {
        when (kind) {
            0 -> {
                activity.startEpisodeDownload(episode, position)
            }
            else -> {
                val file = activity.findEpisodeFile(episode.episodeId)
                // When no file exists, nothing happens. Otherwise the row at that position is
                // rebound after the delete.
                if (file.exists()) {
                    file.delete()
                    ThemeHelper.showSnackbar(activity, "Deleted local file.", null)
                    activity.episodeAdapter.notifyItemChanged(position)
                }
            }
        }
    }
}
