package app.novel.ui

import app.model.NovelItem

/** Receives a click on a novel card, with the card's adapter position. */
interface MessagesUpdater {
    fun onNovelClick(item: NovelItem, position: Int)
}
