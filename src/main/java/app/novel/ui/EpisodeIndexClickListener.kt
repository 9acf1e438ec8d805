/*
 * Forwards a delete or download click for one episode, together with its bound position, to the
 * adapter's callbacks.
 */
package app.novel.ui

import android.view.View
import app.model.EpisodeItem

class EpisodeIndexClickListener(
    private val adapter: EpisodeAdapter,
    private val episode: EpisodeItem,
    private val index: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Code 0 deletes; any other code downloads.
            0 -> adapter.onDeleteClick.invoke(episode, index)
            else -> adapter.onDownloadClick.invoke(episode, index)
        }
    }
}
