/*
 * Seeds the theme, notification and animation preference files, then checks that the settings hub
 * builds each summary from them. The customization summary comes from values the test never sets.
 * The test also checks that the storage row starts StorageSettingsActivity and that the back
 * button sets RESULT_OK.
 */
package com.melvevik.app.settings

import android.app.Activity
import android.content.Context
import com.melvevik.app.AppTest
import com.melvevik.app.ui.SettingsActivity
import com.melvevik.app.ui.StorageSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** T1: the hub's summaries come from the settings the sub-screens store; rows open them. */
class SettingsHubTest : AppTest() {

    @Test
    fun summariesAndNavigation() {
        // commit writes synchronously before launch, so the hub reads these values while it is
        // created.
        app.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).edit().putString("app_theme_id", "golden_vow").commit()
        app.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE).edit().putBoolean("notifications_enabled", false).commit()
        app.getSharedPreferences("melvevik_animation_prefs", Context.MODE_PRIVATE).edit().putFloat("animation_speed", 1.5f).commit()
        val activity = launch(SettingsActivity::class.java)
        val b = activity.binding
        assertEquals("Golden Vow", b.txtCurrentThemeName.text.toString())
        assertEquals("Auto alerts disabled", b.txtNotificationSummary.text.toString())
        // Speed 1.5 must read as 1.5x Fast; the type label Spring comes from an unseeded value.
        assertEquals("Enabled \u2022 1.5x Fast \u2022 Spring", b.txtAnimationSummary.text.toString())
        assertEquals("Icon Style: Lucide", b.txtCustomizationSummary.text.toString())

        b.rowSettingsStorage.performClick()
        assertEquals(StorageSettingsActivity::class.java.name, nextStarted()?.component?.className)
        b.btnSettingsBack.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
