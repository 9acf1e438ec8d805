/*
 * Routes a click on an episode row to one of the adapter's episode callbacks, chosen by an action
 * code fixed when the row is bound.
 */
package app.novel.ui

import android.view.View
import app.model.EpisodeItem

class EpisodeActionListener(
    private val adapter: EpisodeAdapter,
    private val episode: EpisodeItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 and 1 go to onLockedClick, which may be null and then does nothing; every other
        // code goes to onReadClick.
        when (action) {
            0 -> adapter.onLockedClick?.invoke(episode)
            1 -> adapter.onLockedClick?.invoke(episode)
            2 -> adapter.onReadClick.invoke(episode)
            3 -> adapter.onReadClick.invoke(episode)
            4 -> adapter.onReadClick.invoke(episode)
            5 -> adapter.onReadClick.invoke(episode)
            else -> adapter.onReadClick.invoke(episode)
        }
    }
}
