package app.ui.handlers

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.model.EpisodeItem
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import kotlinx.coroutines.launch
import java.io.File

/**
 * Confirm-dialog actions. Kind 0 asks the server to unlock [episode] for the details screen; any other
 * kind deletes the reader's unreadable [file] and closes the reader, so the file can be downloaded again.
 */
class UnlockEpisodeAction private constructor(
    private val activity: Activity,
    private val episode: EpisodeItem?,
    private val file: File?,
    private val kind: Int
) : () -> Unit {
    constructor(activity: NovelDetailsActivity, episode: EpisodeItem, kind: Int) : this(activity, episode, null, kind)
    constructor(file: File?, activity: ReaderActivity, kind: Int) : this(activity, null, file, kind)

    override fun invoke() {
        val details = activity as? NovelDetailsActivity
        if (kind == 0 && details != null && episode != null) {
            details.lifecycleScope.launch { details.unlockEpisode(episode) }
        } else {
            file?.delete()
            activity.finish()
        }
    }
}
