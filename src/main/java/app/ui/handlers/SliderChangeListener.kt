/*
 * Saves a bottom navigation slider value to shared preferences and redraws the navigation. Type 0
 * stores the radius key, and every other type stores the stroke width key.
 */
package app.ui.handlers

import android.content.SharedPreferences
import com.melvevik.app.ui.MainActivity
import com.google.android.material.slider.Slider

class SliderChangeListener(
    private val index: SharedPreferences,
    private val activity: MainActivity,
    private val type: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (type) {
            0 -> {
                // apply writes asynchronously. The value is saved on every change, whether or not
                // the user made it, and refreshNavigation runs right after.
                index.edit()
                    .putFloat("bottom_nav_radius", value).apply()
                activity.refreshNavigation()
            }
            else -> {
                index.edit()
                    .putFloat("bottom_nav_stroke_width", value).apply()
                activity.refreshNavigation()
            }
        }
    }
}
