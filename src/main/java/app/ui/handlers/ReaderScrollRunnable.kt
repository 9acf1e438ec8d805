/*
 * Runs one of three reader UI steps chosen by mode: show a TTS error snackbar and stop speech,
 * move speech on to the next page, or show the reading-goal snackbar.
 */
package app.ui.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ThemeHelper
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity

class ReaderScrollRunnable(private val mode: Int, private val activity: ReaderActivity) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                ThemeHelper.showSnackbar(activity, "TTS Error.", null)
                activity.stopSpeech()
            }
            1 -> {
                // Uses whichever list the novel type shows, text pages or PDF pages, and takes the
                // page count from the same source.
                val rv = if (activity.isTextNovel) activity.binding.rvTextPages else activity.binding.rvPdfPages
                val lm = rv.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    val currentPos = lm.findFirstVisibleItemPosition()
                    val nextPos = currentPos + 1
                    val totalPages = if (activity.isTextNovel) {
                        activity.textPages.size
                    } else {
                        // With no renderer the count falls back to 1, so from the first page
                        // onward nextPos is out of range and speech stops.
                        activity.pdfRenderer?.pageCount ?: 1
                    }
                    // For example, with 10 pages and page 9 first visible, nextPos 10 is not below
                    // 10, so speech stops.
                    if (nextPos < totalPages && activity.speechEnabled) {
                        rv.smoothScrollToPosition(nextPos)
                        // The follow-up step, OverlayVisibilityRunnable with the new position and
                        // mode 2, runs 1200 ms later on the list's own message queue.
                        rv.postDelayed(app.ui.handlers.OverlayVisibilityRunnable(activity, nextPos, 2), 1200)
                    } else {
                        activity.stopSpeech()
                    }
                }
            }
            else -> {
                ThemeHelper.showSnackbar(
                    activity,
                    "🔥 Daily 20-min Reading Goal Reached! Streak updated.",
                    R.drawable.ic_trophy
                )
            }
        }
    }
}
