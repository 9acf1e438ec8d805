/*
 * Tells DiffUtil how an old novel list and downloaded-id set map onto new ones. Items match by id.
 * Contents match only if the novels are equal and the novel's membership in the downloaded set is
 * unchanged, so a newly downloaded novel's row is rebound.
 */
package app.novel.ui

import androidx.recyclerview.widget.DiffUtil
import app.model.NovelItem

class NovelDiffCallback(
    private val oldList: ArrayList<NovelItem>,
    private val newNovels: ArrayList<NovelItem>,
    private val oldDownloaded: Set<Int>,
    private val newDownloaded: Set<Int>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newNovels.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newNovels[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldN = oldList[oldItemPosition]
        val newN = newNovels[newItemPosition]
        return oldN == newN && 
               oldDownloaded.contains(oldN.id) == newDownloaded.contains(newN.id)
    }
}
