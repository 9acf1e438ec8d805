/*
 * Checks that the animation settings screen writes its switches and speed to the
 * melvevik_animation_prefs file, and shows stored values back as labels. Turning the master switch
 * off disables the dependent controls, and reset restores both the switch and the second speed
 * label. A stored speed or type that matches no option falls back to the second speed label and
 * the first type label.
 */
package com.melvevik.app.settings

import android.content.Context
import com.melvevik.app.AppTest
import com.melvevik.app.ui.AnimationSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** T4: animation switches, speed and reset, stored where the app's animations read them. */
class AnimationSettingsTest : AppTest() {

    private fun animPrefs() = app.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE)

    @Test
    fun switchesSpeedAndReset() {
        val activity = launch(AnimationSettingsActivity::class.java)
        val b = activity.binding

        b.switchMasterAnimations.performClick()
        assertFalse(animPrefs().getBoolean("animations_enabled", true))
        assertFalse(b.switchTactileFeedback.isEnabled)
        assertFalse(b.spinnerAnimationSpeed.isEnabled)

        // The listener is called directly even though the spinner is disabled; item 3 must store
        // speed 2.0.
        b.spinnerAnimationSpeed.onItemClickListener.onItemClick(null, null, 3, 3L)
        assertEquals(2.0f, animPrefs().getFloat("animation_speed", 1.0f))

        b.btnResetAnimationSettings.performClick()
        assertTrue(b.switchMasterAnimations.isChecked)
        assertTrue(b.spinnerAnimationSpeed.isEnabled)
        assertEquals(activity.speedLabels[1], b.spinnerAnimationSpeed.text.toString())
    }

    @Test
    fun unknownStoredSpeedShowsNormalLabel() {
        // Neither 1.25 nor "odd" is an option, so both spinners must show their fallback labels.
        animPrefs().edit().putFloat("animation_speed", 1.25f).putString("animation_type", "odd").commit()
        val activity = launch(AnimationSettingsActivity::class.java)
        assertEquals(activity.speedLabels[1], activity.binding.spinnerAnimationSpeed.text.toString())
        assertEquals(activity.typeLabels[0], activity.binding.spinnerAnimationType.text.toString())
    }
}
