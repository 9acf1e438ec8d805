/*
 * Fills one comment row from a CommentItem and wires its click listeners. bind sets the texts, the
 * author badge, the delete button (shown only when the comment's userId equals the adapter's
 * currentUserId), the spoiler state and the like colour. It then attaches CommentActionListener
 * instances with kinds 0, 1 and 2 for like, reply and delete. Every visibility is set on both
 * branches, because a recycled row keeps whatever state an earlier comment left on it.
 */
package app.novel.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.CommentItem
import app.ui.handlers.MultiClickListener
import com.melvevik.app.R

class CommentViewHolder(
    private val owner: CommentAdapter,
    v: View
) : RecyclerView.ViewHolder(v) {
    val avatarView: TextView = v.findViewById(R.id.txtAvatarInitials)
    val pinnedIcon: View = v.findViewById(R.id.badgeAuthor)
    val repliesLayout: View = v.findViewById(R.id.badgeSpoiler)
    val expandButton: TextView = v.findViewById(R.id.txtSpoilerWarning)
    val usernameView: TextView = v.findViewById(R.id.txtUsername)
    val contentView: TextView = v.findViewById(R.id.txtContent)
    val timeView: TextView = v.findViewById(R.id.txtTime)
    val likesView: TextView = v.findViewById(R.id.btnLike)
    val replyButton: TextView = v.findViewById(R.id.btnReply)
    val deleteButton: TextView = v.findViewById(R.id.btnDelete)

    fun bind(comment: CommentItem) {
        usernameView.text = "@${comment.userUsername}"
        contentView.text = comment.content
        timeView.text = comment.createdAt
        likesView.text = "${comment.likesCount} likes"
        // The avatar is the first character of the display name, uppercased; an empty name gives
        // empty text.
        avatarView.text = comment.userName.take(1).uppercase()
        pinnedIcon.visibility = if (comment.isAuthor) View.VISIBLE else View.GONE
        deleteButton.visibility = if (comment.userId == owner.currentUserId) View.VISIBLE else View.GONE

        // Spoiler rows hide the content until isSpoilerRevealed is true, and until then the
        // warning gets a MultiClickListener with kind 7.
        if (comment.isSpoiler) {
            repliesLayout.visibility = View.VISIBLE
            if (comment.isSpoilerRevealed) {
                expandButton.visibility = View.GONE
                contentView.visibility = View.VISIBLE
            } else {
                expandButton.visibility = View.VISIBLE
                contentView.visibility = View.GONE
                expandButton.setOnClickListener(MultiClickListener(comment, this, 7))
            }
        } else {
            repliesLayout.visibility = View.GONE
            expandButton.visibility = View.GONE
            contentView.visibility = View.VISIBLE
        }

        likesView.setTextColor(
            if (comment.isLiked) {
                ContextCompat.getColor(itemView.context, R.color.red)
            } else {
                ContextCompat.getColor(itemView.context, R.color.accent_gray)
            }
        )

        // Listeners are replaced on every bind so they capture the comment now shown, not one from
        // an earlier bind of this row.
        likesView.setOnClickListener(CommentActionListener(owner, comment, 0))
        replyButton.setOnClickListener(CommentActionListener(owner, comment, 1))
        deleteButton.setOnClickListener(CommentActionListener(owner, comment, 2))
    }
}
