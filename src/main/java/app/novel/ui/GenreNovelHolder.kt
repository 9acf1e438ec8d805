package app.novel.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FeedAdapter
import com.melvevik.app.databinding.ItemGenreNovelBinding

/** Ranked row of the Genre tab list ([FeedAdapter] kind 2). */
class GenreNovelHolder(val adapter: FeedAdapter, val binding: ItemGenreNovelBinding) : RecyclerView.ViewHolder(binding.root)
