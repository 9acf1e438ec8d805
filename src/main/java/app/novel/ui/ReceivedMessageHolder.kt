package app.novel.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FeedAdapter
import com.melvevik.app.databinding.ItemChatMessageReceivedBinding

/** Other users' chat bubble ([FeedAdapter] kind 1, row type 2). */
class ReceivedMessageHolder(val adapter: FeedAdapter, val binding: ItemChatMessageReceivedBinding) : RecyclerView.ViewHolder(binding.root)
