package app.ui.handlers

import androidx.recyclerview.widget.DiffUtil
import app.model.NovelItem
import app.novel.ui.FeedDiffCallback
import com.melvevik.app.ui.MainActivity

fun genreListUpdater(activity: MainActivity, novels: List<NovelItem>) {
    activity.genreNovels.clear()
    activity.genreNovels.addAll(novels)
    val adapter = activity.genreAdapter ?: return
    val list = activity.genreNovels
    val diff = DiffUtil.calculateDiff(FeedDiffCallback(adapter, list))
    // Items are swapped after the diff is computed and before it is dispatched, so the
    // notifications describe the new list.
    adapter.items = ArrayList<Any>(list)
    diff.dispatchUpdatesTo(adapter)
    // The rank shown is the position, so every card is rebound and the list starts from its first.
    adapter.notifyItemRangeChanged(0, list.size)
    activity.binding.rvGenreNovels.scrollToPosition(0)
    activity.binding.rvGenreNovels.scheduleLayoutAnimation()
}
