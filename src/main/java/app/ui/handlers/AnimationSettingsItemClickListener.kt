/*
 * Saves an animation choice picked from a list into the "melvevik_animation_prefs" preferences and
 * confirms it with a snackbar. The type given at construction chooses which setting a click
 * changes: 0 for speed, 1 for motion type, and any other value for transition style. The clicked
 * position indexes parallel value and label arrays held by the activity, so each array must list
 * entries in the same order as the rows.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import app.util.ThemeHelper
import com.melvevik.app.ui.AnimationSettingsActivity

class AnimationSettingsItemClickListener(
    private val activity: AnimationSettingsActivity,
    private val type: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                // The same position reads both speedValues and speedLabels, so the two arrays must
                // have equal length.
                val speed = activity.speedValues[position]
                // The androidx edit block applies asynchronously by default, so the snackbar can
                // show before the write reaches disk.
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE).edit {
                    putFloat("animation_speed", speed)
                }
                ThemeHelper.showSnackbar(activity, "Animation speed updated to " + activity.speedLabels[position], null)
            }
            1 -> {
                val motionType = activity.typeValues[position]
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE).edit {
                    putString("animation_type", motionType)
                }
                ThemeHelper.showSnackbar(activity, "Motion style updated to " + activity.typeLabels[position], null)
            }
            else -> {
                // Any type other than 0 or 1 ends up here, for example 2 or -1.
                val style = activity.styleValues[position]
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE).edit {
                    putString("transition_style", style)
                }
                ThemeHelper.showSnackbar(activity, "Transition style updated!", null)
            }
        }
    }
}
