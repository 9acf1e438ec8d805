/*
 * Handles a tap on the customization settings screen, chosen by the action number given at
 * construction: 0 opens the appearance screen, 1 opens the animation screen, and any other value
 * closes the settings screen.
 */
package app.ui.handlers

import com.melvevik.app.ui.AnimationSettingsActivity
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.ui.CustomizationSettingsActivity

class CustomizationClickListener(
    private val activity: CustomizationSettingsActivity,
    private val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> {
                activity.startActivity(android.content.Intent(activity, AppearanceActivity::class.java))
                // Each launch is followed by the theme helper's enter transition on the settings
                // activity, called only after startActivity has run.
                app.util.ThemeHelper.applyEnterTransition(activity)
            }
            1 -> {
                activity.startActivity(android.content.Intent(activity, AnimationSettingsActivity::class.java))
                app.util.ThemeHelper.applyEnterTransition(activity)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
