package app.ui.handlers

import androidx.recyclerview.widget.DiffUtil
import app.model.NovelItem
import app.novel.ui.CommentDiffCallback
import com.melvevik.app.ui.MainActivity

fun genreListUpdater(activity: MainActivity, novels: List<NovelItem>) {
    activity.genreNovels.clear()
    activity.genreNovels.addAll(novels)
    val adapter = activity.genreAdapter ?: return
    val list = activity.genreNovels
    val diff = DiffUtil.calculateDiff(CommentDiffCallback(adapter, list))
    // Items are swapped after the diff is computed and before it is dispatched, so the
    // notifications describe the new list.
    adapter.items = ArrayList<Any>(list)
    diff.dispatchUpdatesTo(adapter)
    activity.binding.rvGenreNovels.scheduleLayoutAnimation()
}
