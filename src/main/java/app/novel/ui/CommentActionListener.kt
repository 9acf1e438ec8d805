/*
 * Routes a tap on a comment row's like, reply or delete control by kind: 0 likes the comment, 1
 * prefills the host's text field with an @mention of its author, and any other value deletes it.
 * Like and delete run as coroutines in the host activity's lifecycleScope, so they end with that
 * activity.
 */
package app.novel.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.CommentActionHost
import app.model.CommentItem
import app.ui.handlers.CommentDeleteTask
import app.ui.handlers.likeComment
import kotlinx.coroutines.launch

class CommentActionListener(
    private val holder: CommentAdapter,
    private val comment: CommentItem,
    private val kind: Int
) : View.OnClickListener{
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val host = holder.host as CommentActionHost
                val activity = host.activity
                activity.lifecycleScope.launch { activity.likeComment(comment, host.view) }
            }

            1 -> {
                val host = holder.host as CommentActionHost
                host.editText.setText("@${comment.userUsername} ")
                // The cursor moves to the end so typing continues after the mention rather than
                // before it.
                host.editText.setSelection(host.editText.text.length)
                host.editText.requestFocus()
            }

            else -> {
                val host = holder.host as CommentActionHost
                val activity = host.activity
                activity.lifecycleScope.launch { CommentDeleteTask(activity, comment, host.view).delete() }
            }
        }
    }
}
