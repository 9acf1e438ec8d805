package app.novel.ui

import android.view.View

/**
 * Forwards a click to the adapter's [TextPageAdapter.pageSettings]; both modes do the same.
 */
class ActionClickListener(val adapter: TextPageAdapter, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> adapter.pageSettings?.invoke()
            else -> adapter.pageSettings?.invoke()
        }
    }
}
