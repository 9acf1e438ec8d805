package com.melvevik.app.widgets

/** Moves [host]'s list [pages] rows on from its last row, [offset] rows more (next button). */
class SpinnerLoadAction(private val host: SpinnerHost, private val pages: Int, private val offset: Int) : () -> Unit {
    override fun invoke() {
        val count = host.spinnerRecyclerView.adapter?.itemCount ?: return
        host.spinnerRecyclerView.smoothScrollToPosition(minOf(count - 1, maxOf(0, count - 1 - pages + offset)))
    }
}
