/*
 * Keeps the reader's page counter, seek bar, saved progress and bookmark icon in step with
 * scrolling, for either the text page list (mode 0) or the PDF page list (any other mode). It
 * works with ReaderSeekBarListener through the activity's hasFileLoaded flag: while that listener
 * holds the flag true during a drag, scrolling leaves the seek bar alone.
 */
package app.ui.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.ui.ReaderActivity

class ReaderScrollListener(
    private val activity: ReaderActivity,
    private val pageCount: Int,
    private val mode: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                // The layout manager is read from the binding for the chosen mode, not from the
                // recyclerView argument. Any other manager type ends the callback.
                val layoutManager = activity.binding.rvTextPages.layoutManager as? LinearLayoutManager ?: return
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // -1 is returned when no item is visible, for example while the list is empty.
                if (firstVisibleItem != -1) {
                    // The zero-based position becomes a one-based counter, so position 0 of 12
                    // pages reads "1/12".
                    activity.binding.txtPageCounterBottom.text = "${firstVisibleItem + 1}/$pageCount"
                    if (!activity.hasFileLoaded) {
                        activity.binding.seekBarPages.progress = firstVisibleItem
                    }
                    // Progress is saved on every scroll callback that finds a visible item, not
                    // only when scrolling stops.
                    activity.saveReadingProgress(firstVisibleItem)
                    activity.updateBookmarkIcon()
                }
            }
            else -> {
                val layoutManager = activity.binding.rvPdfPages.layoutManager as? LinearLayoutManager ?: return
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItem != -1) {
                    activity.binding.txtPageCounterBottom.text = "${firstVisibleItem + 1}/$pageCount"
                    if (!activity.hasFileLoaded) {
                        activity.binding.seekBarPages.progress = firstVisibleItem
                    }
                    activity.saveReadingProgress(firstVisibleItem)
                    activity.updateBookmarkIcon()
                }
            }
        }
    }
}
