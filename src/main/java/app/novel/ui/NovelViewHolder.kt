package app.novel.ui

import androidx.recyclerview.widget.RecyclerView
import com.melvevik.app.databinding.ItemNovelBinding

/** Row of [NovelAdapter]: one novel card. */
class NovelViewHolder(val binding: ItemNovelBinding) : RecyclerView.ViewHolder(binding.root)
