package app.ui.handlers

import com.melvevik.app.ui.MainActivity

class MainActivityRefreshAction(
    private val activity: MainActivity,
    private val mode: Int
) : Function0<Unit> {
    /**
     * Every mode value, known or not, makes the same refreshContent call.
     */
    override fun invoke() {
        when (mode) {
            0 -> activity.refreshContent()
            1 -> activity.refreshContent()
            else -> activity.refreshContent()
        }
    }
}
