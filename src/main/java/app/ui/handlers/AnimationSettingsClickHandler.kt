/*
 * Handles a click on the animation settings screen with one of five branches picked by the action
 * code fixed at construction: finishing the activity, wiping the animation preferences and
 * rebuilding the screen's controls, showing a snackbar, raising the preview delay with an animated
 * counter, or, for any other code, replaying the sample card's entrance with a gold burst.
 */
package app.ui.handlers

import android.content.Context
import android.graphics.Color
import android.view.View
import com.melvevik.app.ui.AnimationSettingsActivity
import app.util.ThemeHelper
import app.util.ViewEffects

class AnimationSettingsClickHandler(
    val activity: AnimationSettingsActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val prefs = activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                // refreshSwitches and setupSpinners run after the clear so the controls are
                // rebuilt from the emptied preference file.
                activity.refreshSwitches()
                activity.setupSpinners()
                ThemeHelper.showSnackbar(activity, "Animation settings reset to default!", null)
            }

            2 -> {
                ThemeHelper.showSnackbar(activity, "Tactile touch spring executed!", null)
            }

            3 -> {
                // oldVal is read before the increment so the counter animates from, say, 300 to
                // 350 over 800 ms.
                val oldVal = activity.defaultDelay
                activity.defaultDelay += 50
                ThemeHelper.animateCount(activity.binding.txtPreviewCounterValue, oldVal, activity.defaultDelay, 800L)
            }

            else -> {
                // Replay the entrance animation on the sample card
                ThemeHelper.animateListEntrance(activity.binding.cardPreviewEntranceSample, 0L)
                
                // Gold burst effect over the root layout
                ViewEffects.burst(activity.binding.root as android.view.ViewGroup, Color.parseColor("#FFD700"))
            }
        }
    }
}
