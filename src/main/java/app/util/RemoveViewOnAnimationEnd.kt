/*
 * Detaches the given view from its container when the animation this listener is attached to ends,
 * for every value of type; ThemeHelper uses it to discard dismissed snackbars.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class RemoveViewOnAnimationEnd(private val type: Int, private val view: View, private val container: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> container.removeView(view)
            else -> container.removeView(view)
        }
    }
}
