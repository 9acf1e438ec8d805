/*
 * Handles a click by either closing SettingsActivity or opening one of seven settings screens,
 * chosen by a type number fixed at construction. Each branch that opens a screen calls
 * startActivity with the settings activity as the context and then applies the enter transition to
 * that same activity. Any type outside 0 to 6 opens the notification settings screen.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.util.ThemeHelper
import com.melvevik.app.ui.AnimationSettingsActivity
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.ui.CustomizationSettingsActivity
import com.melvevik.app.ui.NotificationSettingsActivity
import com.melvevik.app.ui.ProfileSettingsActivity
import com.melvevik.app.ui.SettingsActivity
import com.melvevik.app.ui.StorageSettingsActivity
import com.melvevik.app.ui.TypographySettingsActivity

class SettingsNavigationListener : View.OnClickListener {
    private val settingsActivity: SettingsActivity
    /**
     * 0 finishes the activity, 1 to 6 open the profile, appearance, animation, customization,
     * typography and storage screens, and every other value, negative ones included, opens the
     * notification screen.
     */
    private val type: Int

    constructor(settingsActivity: SettingsActivity, i: Int) {
        this.settingsActivity = settingsActivity
        this.type = i
    }

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                // Only this branch skips the enter transition, since it opens no new screen.
                this.settingsActivity.finish()
            }

            1 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, ProfileSettingsActivity::class.java))
                // The transition helper is called right after startActivity, in the same order in
                // every branch that opens a screen.
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            2 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, AppearanceActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            3 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, AnimationSettingsActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            4 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, CustomizationSettingsActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            5 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, TypographySettingsActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            6 -> {
                this.settingsActivity.startActivity(Intent(this.settingsActivity, StorageSettingsActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }

            else -> {
                // The default branch also catches any type that no caller was meant to pass, so a
                // wrong number still opens a screen rather than doing nothing.
                this.settingsActivity.startActivity(Intent(this.settingsActivity, NotificationSettingsActivity::class.java))
                ThemeHelper.applyEnterTransition(this.settingsActivity)
            }
        }
    }
}
