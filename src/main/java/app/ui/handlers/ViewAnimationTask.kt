package app.ui.handlers

import android.view.View
import android.view.animation.Interpolator

/**
 * Posted by ThemeHelper's entrance animation: shows the waiting view and slides it up into place
 * while it fades in.
 */
class ViewAnimationTask(
    private val view: View,
    private val duration: Long,
    private val interpolator: Interpolator
) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
    }
}
