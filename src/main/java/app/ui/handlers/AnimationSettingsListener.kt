package app.ui.handlers

import android.content.Context
import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.melvevik.app.ui.AnimationSettingsActivity
import app.util.ThemeHelper

/**
 * The type of owner must match switchId: ids 0–2 cast it to AnimationSettingsActivity, and other
 * ids cast it to Chip. A mismatch throws ClassCastException.
 */
class AnimationSettingsListener(val owner: KeyEvent.Callback, val switchId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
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
                // The other animation controls follow the master switch.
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
            else -> {
                val chip = owner as Chip
                // The change is passed on to the chip's q listener only when q is non-null.
                chip.q?.onCheckedChanged(button, isChecked)
            }
        }
    }
}
