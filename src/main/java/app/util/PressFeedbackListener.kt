/*
 * Gives touched views a pressed look by shrinking them slightly on touch-down and animating them
 * back on release or cancel. Timing and easing come from AppPrefs.
 */
package app.util

import prefs.AppPrefs
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

class PressFeedbackListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val context = v.context
        // If either setting is off, the view is left untouched; both default to on.
        if (!AppPrefs.getPrefs(context).getBoolean("animations_enabled", true)) return false
        if (!AppPrefs.getPrefs(context).getBoolean("tactile_feedback", true)) return false

        val downDur = AppPrefs.getScaledDuration(context, 100L)
        val upDur = AppPrefs.getScaledDuration(context, 220L)
        val interpolator = AppPrefs.getInterpolator(context, 1.2f)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.animate()
                    .scaleX(0.96f)
                    .scaleY(0.96f)
                    .translationZ(-2f)
                    .setDuration(downDur)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
            // Cancel is handled like up, so a gesture that leaves the view still restores full
            // size.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationZ(0f)
                    .setDuration(upDur)
                    .setInterpolator(interpolator)
                    .start()
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // receives it.
        return false
    }
}
