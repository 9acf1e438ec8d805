/*
 * Lets the reader jump to a page by dragging the seek bar, for either the text page list (mode 0)
 * or the PDF page list (any other mode). A drag sets the activity's hasFileLoaded flag on touch
 * and clears it on release, and ReaderScrollListener reads that flag so it doesn't move the thumb
 * mid-drag. While dragging, a floating hint shows the target page. On release, the list jumps
 * there and the counter and bookmark icon are refreshed.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.ReaderActivity

class ReaderSeekBarListener(
    private val activity: ReaderActivity,
    private val pageCount: Int,
    private val mode: Int
) : android.widget.SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Only user drags show the hint. The scroll listener sets progress in code, which
                // reports fromUser as false, so the hint stays hidden then.
                if (fromUser) {
                    activity.binding.cardPageHUD.visibility = View.VISIBLE
                    // Progress is zero-based, so progress 9 shows "Go to page: 10".
                    activity.binding.txtPageHUD.text = "Go to page: ${progress + 1}"
                }
            }
            else -> {
                if (fromUser) {
                    activity.binding.cardPageHUD.visibility = View.VISIBLE
                    activity.binding.txtPageHUD.text = "Go to page: ${progress + 1}"
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
        when (mode) {
            0 -> activity.hasFileLoaded = true
            else -> activity.hasFileLoaded = true
        }
    }

    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
        when (mode) {
            0 -> {
                // The flag is cleared first so the scroll caused by the jump below can update the
                // seek bar again.
                activity.hasFileLoaded = false
                activity.binding.cardPageHUD.visibility = View.GONE
                // The list scrolls to the thumb's position. The counter is then set straight from
                // that position, for example progress 9 of 40 gives "10/40".
                activity.binding.rvTextPages.scrollToPosition(seekBar.progress)
                activity.binding.txtPageCounterBottom.text = "${seekBar.progress + 1}/$pageCount"
                activity.updateBookmarkIcon()
            }
            else -> {
                activity.hasFileLoaded = false
                activity.binding.cardPageHUD.visibility = View.GONE
                activity.binding.rvPdfPages.scrollToPosition(seekBar.progress)
                activity.binding.txtPageCounterBottom.text = "${seekBar.progress + 1}/$pageCount"
                activity.updateBookmarkIcon()
            }
        }
    }
}
