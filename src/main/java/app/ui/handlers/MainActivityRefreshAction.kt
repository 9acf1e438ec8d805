package app.ui.handlers

import com.melvevik.app.ui.MainActivity

class MainActivityRefreshAction(
    private val activity: MainActivity,
    private val mode: Int
) : Function0<Unit> {
    /**
     * Every mode value, known or not, makes the same filterNovels call.
     */
    override fun invoke() {
        when (mode) {
            0 -> activity.filterNovels()
            1 -> activity.filterNovels()
            else -> activity.filterNovels()
        }
    }
}
