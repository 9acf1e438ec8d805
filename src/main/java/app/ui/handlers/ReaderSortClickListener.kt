/*
 * Switches the comment sort order in ReaderActivity when a sort button is clicked, then refreshes
 * the buttons and reloads the comments for the current novel.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.ReaderActivity

class ReaderSortClickListener(
    private val readerActivity: ReaderActivity,
    private val anchorView: View,
    private val sortIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 selects top, 1 newest and any other value author; sortOrder is assigned before
        // both calls so loadComments is passed the new order.
        when (sortIndex) {
            0 -> {
                readerActivity.sortOrder = "top"
                readerActivity.updateSortButtons(anchorView)
                readerActivity.loadComments(readerActivity.novelId, readerActivity.sortOrder, anchorView)
            }
            1 -> {
                readerActivity.sortOrder = "newest"
                readerActivity.updateSortButtons(anchorView)
                readerActivity.loadComments(readerActivity.novelId, readerActivity.sortOrder, anchorView)
            }
            else -> {
                readerActivity.sortOrder = "author"
                readerActivity.updateSortButtons(anchorView)
                readerActivity.loadComments(readerActivity.novelId, readerActivity.sortOrder, anchorView)
            }
        }
    }
}
