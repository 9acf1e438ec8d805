/*
 * Supplies DiffUtil with list sizes and item comparisons for two kinds of update. In mode 0 items
 * is the old list and other the new one; in mode 1 items is the new list and other a FeedAdapter
 * whose items field is read as the old list. Identity compares messageId for ChatMessage or id for
 * NovelItem, while contents use equals on the whole item.
 */
package app.novel.ui

import androidx.recyclerview.widget.DiffUtil
import app.model.ChatMessage
import app.model.NovelItem
import app.ui.handlers.FeedAdapter

// Mode 0 diffs two message lists; mode 1 diffs the feed's current items against a new list
class FeedDiffCallback private constructor(
    private val mode: Int,
    private val items: ArrayList<*>,
    private val other: Any
) : DiffUtil.Callback() {
    /**
     * The feed's list is read afresh at each callback, so it has to stay unchanged until the diff
     * is calculated.
     */
    constructor(feed: FeedAdapter, items: ArrayList<*>) : this(1, items, feed)
    constructor(oldList: ArrayList<*>, newList: ArrayList<*>) : this(0, oldList, newList)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (mode) {
            0 -> items[oldItemPosition] == (other as ArrayList<*>)[newItemPosition]
            else -> (other as FeedAdapter).items[oldItemPosition] == items[newItemPosition]
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (mode) {
            0 -> {
                val old = items[oldItemPosition] as ChatMessage
                val new = (other as ArrayList<*>)[newItemPosition] as ChatMessage
                old.messageId == new.messageId
            }

            else -> {
                val old = (other as FeedAdapter).items[oldItemPosition] as NovelItem
                val new = items[newItemPosition] as NovelItem
                old.id == new.id
            }
        }
    }

    override fun getNewListSize(): Int {
        return when (mode) {
            0 -> (other as ArrayList<*>).size
            else -> items.size
        }
    }

    override fun getOldListSize(): Int {
        return when (mode) {
            0 -> items.size
            else -> (other as FeedAdapter).items.size
        }
    }
}
