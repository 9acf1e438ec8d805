package app.novel.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FeedAdapter
import com.melvevik.app.databinding.ItemChatMessageSentBinding

/** Own chat bubble ([FeedAdapter] kind 1, row type 1). */
class SentMessageHolder(val adapter: FeedAdapter, val binding: ItemChatMessageSentBinding) : RecyclerView.ViewHolder(binding.root)
