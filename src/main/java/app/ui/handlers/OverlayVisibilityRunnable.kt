/*
 * Runnable whose visibility argument picks the action: 0 sets the top overlay's visibility to
 * mode, 1 the bottom overlay's, and any other value calls speakPage with mode.
 */
package app.ui.handlers

import com.melvevik.app.ui.ReaderActivity

class OverlayVisibilityRunnable(
    private val activity: ReaderActivity,
    private val mode: Int,
    private val visibility: Int
) : Runnable {

    override fun run() {
        when (visibility) {
            0 -> {
                activity.binding.layoutTopOverlay.visibility = mode
            }
            1 -> {
                activity.binding.layoutBottomOverlay.visibility = mode
            }
            else -> {
                activity.speakPage(mode)
            }
        }
    }
}
