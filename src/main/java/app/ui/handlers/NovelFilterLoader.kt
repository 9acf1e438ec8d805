/*
 * Narrows the activity's novels to one genre, then sorts or trims them by the named category, and
 * hands the result to genreListUpdater on the main thread so the genre list is redrawn.
 */
package app.ui.handlers

import app.model.NovelItem
import com.melvevik.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun novelFilterLoader(
    genre: String?,
    activity: MainActivity,
    category: String
) {
    // A null genre keeps every novel, and genre matching ignores case.
    val filtered: List<NovelItem> = if (genre != null) {
        activity.allNovels.filter { it.category.equals(genre, ignoreCase = true) }
    } else {
        activity.allNovels.toList()
    }

    // An unknown category name passes the genre list through unsorted; only Hottest New is capped,
    // at twenty novels.
    val finalFiltered = when (category) {
        "Hottest New" -> filtered.sortedWith(NovelSortComparator(9)).take(20)
        "Rising Stars" -> filtered.sortedWith(NovelSortComparator(8))
        "Readers' Choice" -> filtered.filter { it.id % 3 == 0 }.sortedWith(NovelSortComparator(10))
        "Bestsellers" -> filtered.sortedWith(NovelSortComparator(7))
        "Completed" -> filtered.filter { inner -> inner.isFree || inner.hasAccess }.sortedWith(NovelSortComparator(6))
        "Exclusive" -> filtered.filter { inner -> inner.price > 0.0 }.sortedWith(NovelSortComparator(11))
        else -> filtered
    }

    withContext(Dispatchers.Main) { genreListUpdater(activity, finalFiltered) }
}
