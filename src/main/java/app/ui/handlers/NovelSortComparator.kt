package app.ui.handlers

import app.model.NovelItem
import java.io.File

/**
 * Orders chosen by [mode]: 5 files newest first; for novels, the order each Genre-tab list name
 * asks for: 6 Completed (most viewed), 7 Bestsellers (most viewed, then most reviewed), 8 Rising
 * Stars (best rated, newest first on a tie), 9 Hottest New (latest update, then newest id),
 * 10 Readers' Choice (most reviewed, then best rated), 11 Exclusive (highest price).
 */
class NovelSortComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        if (mode == 5) return (b as File).lastModified().compareTo((a as File).lastModified())
        val x = a as NovelItem
        val y = b as NovelItem
        return when (mode) {
            7 -> compareValuesBy(y, x, { it.views }, { it.reviewsCount })
            8 -> compareValuesBy(y, x, { it.rating }, { it.id })
            9 -> compareValuesBy(y, x, { it.updatedAt ?: "" }, { it.id })
            10 -> compareValuesBy(y, x, { it.reviewsCount }, { it.rating })
            11 -> compareValuesBy(y, x, { it.price })
            else -> compareValuesBy(y, x, { it.views })
        }
    }
}
