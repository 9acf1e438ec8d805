/*
 * Moves the reader one page forward or back in the PDF or text page list, or opens a page-jump
 * dialog, depending on action. Each step scrolls the list, sets the seek bar, rewrites the page
 * counter and refreshes the bookmark icon.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvevik.app.ui.ReaderActivity
import dialogs.DialogHelper

class ReaderPageNavigator(
    private val activity: ReaderActivity,
    private val pageCount: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Action codes: 0 is next PDF page, 1 is the jump dialog, 2 is previous text page, 3 is
        // next text page, and any other value is previous PDF page.
        when (action) {
            0 -> {
                // Returns silently when the list has no LinearLayoutManager. If no item is visible
                // the position is -1, so next becomes page 0.
                val lm = activity.binding.rvPdfPages.layoutManager as? LinearLayoutManager ?: return
                val next = lm.findFirstVisibleItemPosition() + 1
                // Stops at the last page. With pageCount 10 and first visible 9, next is 10 and
                // nothing changes.
                if (next < pageCount) {
                    activity.binding.rvPdfPages.scrollToPosition(next)
                    activity.binding.seekBarPages.setProgress(next)
                    // The counter is 1-based while list positions and seek bar progress are
                    // 0-based, so next 4 shows "5/10".
                    activity.binding.txtPageCounterBottom.text = "${next+1}/$pageCount"
                    activity.updateBookmarkIcon()
                }
            }
            1 -> {
                // The hint shows the valid 1-based range. PageJumpHandler receives pageCount and
                // the activity to act on the entered value.
                DialogHelper.showInputDialog(activity, "Jump to Page", "1 to $pageCount", "Go", "Cancel", 1, PageJumpHandler(pageCount, activity))
            }
            2 -> {
                val lm = activity.binding.rvTextPages.layoutManager as? LinearLayoutManager ?: return
                val prev = lm.findFirstVisibleItemPosition() - 1
                // prev >= 0 keeps the first page from stepping further back.
                if (prev >= 0) {
                    activity.binding.rvTextPages.scrollToPosition(prev)
                    activity.binding.seekBarPages.setProgress(prev)
                    activity.binding.txtPageCounterBottom.text = "${prev+1}/$pageCount"
                    activity.updateBookmarkIcon()
                }
            }
            3 -> {
                val lm = activity.binding.rvTextPages.layoutManager as? LinearLayoutManager ?: return
                val next = lm.findFirstVisibleItemPosition() + 1
                if (next < pageCount) {
                    activity.binding.rvTextPages.scrollToPosition(next)
                    activity.binding.seekBarPages.setProgress(next)
                    activity.binding.txtPageCounterBottom.text = "${next+1}/$pageCount"
                    activity.updateBookmarkIcon()
                }
            }
            else -> {
                val lm = activity.binding.rvPdfPages.layoutManager as? LinearLayoutManager ?: return
                val prev = lm.findFirstVisibleItemPosition() - 1
                if (prev >= 0) {
                    activity.binding.rvPdfPages.scrollToPosition(prev)
                    activity.binding.seekBarPages.setProgress(prev)
                    activity.binding.txtPageCounterBottom.text = "${prev+1}/$pageCount"
                    activity.updateBookmarkIcon()
                }
            }
        }
    }
}
