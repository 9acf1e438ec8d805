/*
 * Long-press handler for chat messages: both kind values open the ChatActivity action menu for the
 * message and return true, so the press counts as consumed and no click follows.
 */
package app.novel.ui

import android.view.View
import app.model.ChatMessage
import app.ui.handlers.FeedAdapter
import com.melvevik.app.ui.ChatActivity

class LongClickListener(
    private val owner: FeedAdapter,
    private val comment: ChatMessage,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return when (kind) {
            0 -> {
                (owner.host as ChatActivity).showMessageActions(comment)
                true
            }

            else -> {
                (owner.host as ChatActivity).showMessageActions(comment)
                true
            }
        }
    }
}
