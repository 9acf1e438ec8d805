package callbacks

import app.model.NovelItem
import app.novel.ui.MessagesUpdater

/**
 * Novel-list click callback chosen by [mode]. Mode 10 serves the writer profile's book grid,
 * which opens nothing from the list's download badge.
 */
class IndexedCallback(private val mode: Int) : MessagesUpdater {
    override fun onNovelClick(item: NovelItem, position: Int) {}
}
