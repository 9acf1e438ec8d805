package prefs

import android.content.Context
import coil.ImageLoader
import android.content.SharedPreferences
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

/**
 * The animation settings ("melvevik_animation_prefs"): animations_enabled, tactile_feedback,
 * list_entrance, motion_graphics_enabled, animation_speed (a multiplier) and animation_type.
 */
object AppPrefs {

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun get(context: Context): SharedPreferences = getPrefs(context)

    /** [base] milliseconds at the chosen speed: 2.0x takes half as long. */
    @JvmStatic
    fun getScaledDuration(context: Context, base: Long): Long {
        val speed = getPrefs(context).getFloat("animation_speed", 1.0f)
        return if (speed > 0f) (base / speed).toLong() else base
    }

    @JvmStatic
    fun scaleDuration(context: Context, base: Long): Long = getScaledDuration(context, base)

    /** The chosen motion style; [tension] is the overshoot of the spring style. */
    @JvmStatic
    fun getInterpolator(context: Context, tension: Float): Interpolator =
        when (getPrefs(context).getString("animation_type", "spring")) {
            "linear" -> LinearInterpolator()
            "bounce" -> BounceInterpolator()
            "smooth" -> AccelerateDecelerateInterpolator()
            else -> OvershootInterpolator(tension)
        }

    @JvmStatic
    fun interpolator(context: Context, tension: Float): Interpolator = getInterpolator(context, tension)

    /** A fresh image loader (Coil); the shared one is Coil.imageLoader(context). */
    fun newImageLoader(context: Context): ImageLoader = ImageLoader(context)
}
