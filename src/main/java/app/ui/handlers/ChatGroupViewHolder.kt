package app.ui.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.R

/** ViewHolder for MultiViewAdapter chat group rows. */
class ChatGroupViewHolder(
    val adapter: MultiViewAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * A missing id makes findViewById return null, which fails when the holder is built because
     * these properties are non-null; the row layout is item_chat_group.
     */
    val nameText: TextView = view.findViewById(R.id.txtGroupName)
    val descriptionText: TextView = view.findViewById(R.id.txtGroupDescription)
    val lastMessageText: TextView = view.findViewById(R.id.txtLastMessageSnippet)
    val badgeText: TextView = view.findViewById(R.id.txtAnnouncementBadge)
    val avatarText: TextView = view.findViewById(R.id.txtGroupAvatar)
}
