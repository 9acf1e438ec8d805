/*
 * Plays two short feedback animations that both skip when animations_enabled is off. bounce scales
 * a view up and back, and burst scatters twenty throwaway particle views from a container's
 * centre, removing each when its fade ends. Durations pass through AppPrefs.getScaledDuration, and
 * a haptic tap follows when tactile_feedback is on.
 */
package app.util

import prefs.AppPrefs
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import java.util.Random

object ViewEffects {

    @JvmField
    val random = Random()

    /**
     * A playful 'bounce' effect for a view.
     */
    @JvmStatic
    fun bounce(view: View) {
        val context = view.context
        if (!AppPrefs.getPrefs(context).getBoolean("animations_enabled", true)) return

        // Keyframes 1, 1.35, 0.9, 1 give a swell then a dip. The overshoot interpolator carries
        // the fraction past 1 near the end before settling back.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.35f, 0.9f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.35f, 0.9f, 1.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        animator.duration = AppPrefs.getScaledDuration(context, 350L)
        animator.interpolator = OvershootInterpolator(2.5f)
        animator.start()

        if (AppPrefs.getPrefs(context).getBoolean("tactile_feedback", true)) {
            view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP)
        }
    }

    /**
     * A 'burst' effect: spawns a series of particles from the center
     * of the container that fly outwards and fade away.
     */
    @JvmStatic
    fun burst(container: ViewGroup, color: Int) {
        val context = container.context ?: return
        if (!AppPrefs.getPrefs(context).getBoolean("animations_enabled", true)) return
        if (!AppPrefs.getPrefs(context).getBoolean("motion_graphics_enabled", true)) return

        // An unmeasured container of size 0 falls back to 800, so particles start at 400, 400.
        val x = (container.width.takeIf { it > 0 } ?: 800).toFloat()
        val y = (container.height.takeIf { it > 0 } ?: 800).toFloat()
        val cx = x / 2f
        val cy = y / 2f

        val particleCount = 20

        for (i in 0 until particleCount) {
            val particle = View(context)
            // Sizes run from 12 to 27 pixels. The start position subtracts half the size, so each
            // particle is centred on cx, cy.
            val size = 12 + random.nextInt(16)
            val params = FrameLayout.LayoutParams(size, size)
            particle.layoutParams = params
            particle.x = cx - size / 2f
            particle.y = cy - size / 2f

            // Even indices use the given color and odd ones white. Indices 0, 3, 6 and so on are
            // rectangles with rounded corners; the rest are ovals.
            val particleColor = if (i % 2 == 0) color else 0xFFFFFFFF.toInt()

            val shape = GradientDrawable().apply {
                this.shape = if (i % 3 == 0) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
                setColor(particleColor)
                cornerRadius = 8f
            }
            particle.background = shape
            particle.alpha = 0.9f
            container.addView(particle)

            val angle = random.nextDouble() * 2 * Math.PI
            // Distance is 150 to 499 and base duration 600 to 999 ms. Translation runs from 0 to
            // the offset endX - cx: for example, distance 200 at angle 0 moves the particle 200
            // pixels right.
            val distance = 150 + random.nextInt(350)
            val endX = cx + (distance * Math.cos(angle)).toFloat()
            val endY = cy + (distance * Math.sin(angle)).toFloat()

            val duration = 600L + random.nextInt(400).toLong()

            val transX = ObjectAnimator.ofFloat(particle, View.TRANSLATION_X, 0f, endX - cx)
            val transY = ObjectAnimator.ofFloat(particle, View.TRANSLATION_Y, 0f, endY - cy)
            // Scale passes through a random midpoint between 0.4 and 1.2 before shrinking to 0;
            // rotation ends between -360 and 359 degrees.
            val scaleX = ObjectAnimator.ofFloat(particle, View.SCALE_X, 1f, 0.4f + random.nextFloat() * 0.8f, 0f)
            val scaleY = ObjectAnimator.ofFloat(particle, View.SCALE_Y, 1f, 0.4f + random.nextFloat() * 0.8f, 0f)
            val alpha = ObjectAnimator.ofFloat(particle, View.ALPHA, 1f, 0.8f, 0f)
            val rotation = ObjectAnimator.ofFloat(particle, View.ROTATION, 0f, (random.nextInt(720) - 360).toFloat())

            val scaledDur = AppPrefs.getScaledDuration(context, duration)
            transX.duration = scaledDur
            transY.duration = scaledDur
            scaleX.duration = scaledDur
            scaleY.duration = scaledDur
            alpha.duration = scaledDur
            rotation.duration = scaledDur

            transY.interpolator = DecelerateInterpolator()
            transX.interpolator = DecelerateInterpolator()

            // All six animators share scaledDur, so removing the particle when the alpha fade ends
            // matches the others finishing.
            alpha.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    container.removeView(particle)
                }
            })

            transX.start()
            transY.start()
            scaleX.start()
            scaleY.start()
            alpha.start()
            rotation.start()
        }

        // This check reads tactile_feedback by file name through getSharedPreferences rather than
        // AppPrefs.getPrefs, and taps once after all particles are launched.
        val prefs = context.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("tactile_feedback", true)) {
            container.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP)
        }
    }
}
