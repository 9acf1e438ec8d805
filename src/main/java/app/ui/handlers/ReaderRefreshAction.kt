/*
 * A function object that toggles the reader's overlays when invoked; both values of mode make the
 * same call.
 */
package app.ui.handlers

import com.melvevik.app.ui.ReaderActivity

class ReaderRefreshAction(
    val mode: Int,
    val activity: ReaderActivity
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            activity.toggleOverlays()
        } else {
            activity.toggleOverlays()
        }
    }
}
