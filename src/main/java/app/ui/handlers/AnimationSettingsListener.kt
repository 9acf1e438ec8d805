/*
 * Saves a switch's checked state as a boolean in the private "melvevik_animation_prefs" store,
 * with switchId choosing the key. Each switch gets its own instance bound to the same owner. Only
 * the master switch (1) does more: it also enables or disables the screen's other controls and
 * shows a snackbar.
 */
package app.ui.handlers

import android.content.Context
import android.view.KeyEvent
import android.widget.CompoundButton
import com.melvevik.app.ui.AnimationSettingsActivity
import app.util.ThemeHelper

/**
 * switchId 0–2 picks the preference; owner is the AnimationSettingsActivity.
 */
class AnimationSettingsListener(val owner: KeyEvent.Callback, val switchId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The cast in each branch throws ClassCastException if owner is not an
        // AnimationSettingsActivity. Any switchId outside 0–2 does nothing.
        when (switchId) {
            0 -> {
                val activity = owner as AnimationSettingsActivity
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("list_entrance", isChecked)
                    .apply()
            }
            1 -> {
                val activity = owner as AnimationSettingsActivity
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("animations_enabled", isChecked)
                    .apply()
                // Saves first, then toggles the dependent controls to match.
                activity.setControlsEnabled(isChecked)
                ThemeHelper.showSnackbar(activity, if (isChecked) "Animations Enabled" else "Animations Disabled", null)
            }
            2 -> {
                val activity = owner as AnimationSettingsActivity
                activity.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("tactile_feedback", isChecked)
                    .apply()
            }
        }
    }
}
