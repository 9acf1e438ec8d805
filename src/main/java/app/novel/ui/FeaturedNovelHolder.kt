package app.novel.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FeedAdapter
import com.melvevik.app.databinding.ItemNovelFeaturedBinding

/** Featured card of the home banner ([FeedAdapter] kind 3). */
class FeaturedNovelHolder(val adapter: FeedAdapter, val binding: ItemNovelFeaturedBinding) : RecyclerView.ViewHolder(binding.root)
