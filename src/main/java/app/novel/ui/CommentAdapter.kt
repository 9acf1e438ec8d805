/*
 * Adapter over a mutable comment list where each row is a CommentViewHolder inflated from
 * item_comment and given this adapter, so holders can read currentUserId and host.
 */
package app.novel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.CommentActionHost
import app.model.CommentItem
import com.melvevik.app.R

class CommentAdapter(
    val comments: ArrayList<CommentItem>,
    val currentUserId: Int,
    val host: CommentActionHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentViewHolder).bind(comments[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
        return CommentViewHolder(this, v)
    }
}
