/*
 * Checks the customization screen's option rows by clicking their children by position and reading
 * back where each choice is stored. The icon style goes to the base class's prefs() and the store
 * icon through the activity's security helper. The bottom-nav outline and radius go to
 * ui_optimization_prefs, and the palette goes to melvevik_theme. A second test checks that
 * choosing an icon style leaves exactly one launcher activity-alias enabled.
 */
package com.melvevik.app.settings

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.util.IconStyle
import com.melvevik.app.AppTest
import com.melvevik.app.ui.CustomizationSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** T3: theme palette, icon style, store icon and bottom-nav outline, each stored where the app reads it. */
class CustomizationTest : AppTest() {

    @Test
    fun paletteIconsStoreAndOutline() {
        val activity = launch(CustomizationSettingsActivity::class.java)
        val b = activity.binding

        b.layoutIconStyleOptions.getChildAt(1).performClick()
        assertEquals("solar", prefs().getString("icon_style", null))
        b.layoutStoreIconOptions.getChildAt(2).performClick()
        assertEquals("store3.png", activity.securityHelper.getGlobalIconName())

        val ui = app.getSharedPreferences("ui_optimization_prefs", Context.MODE_PRIVATE)
        b.switchBottomNavOutline.performClick()
        // The slider value is set directly; the check right after expects its listener to have
        // stored 20 already.
        b.sliderBottomNavRadius.value = 20f
        assertFalse(ui.getBoolean("bottom_nav_outline_enabled", true))
        assertEquals(20f, ui.getFloat("bottom_nav_radius", 0f))
        // Reset must undo both changes above: radius back to 36 and the outline on again.
        b.btnResetBottomNav.performClick()
        assertEquals(36f, ui.getFloat("bottom_nav_radius", 0f))
        assertTrue(ui.getBoolean("bottom_nav_outline_enabled", false))

        b.layoutThemeOptions.getChildAt(4).performClick()
        assertEquals("golden_vow", app.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).getString("app_theme_id", null))
    }

    @Test
    fun iconStyleSwitchesLauncherEntry() {
        val activity = launch(CustomizationSettingsActivity::class.java)
        activity.binding.layoutIconStyleOptions.getChildAt(2).performClick()
        // Every IconStyle entry is checked, so any alias besides FLUENT that is still enabled
        // fails the test.
        assertEquals(listOf(IconStyle.FLUENT), IconStyle.entries.filter { launcherEnabled(it) })
    }

    /** Whether the style's launcher entry (activity-alias) is enabled: its setting, else the manifest's. */
    private fun launcherEnabled(style: IconStyle): Boolean {
        val pm = app.packageManager
        // Alias class names are the package name plus Launcher plus the style's label.
        val alias = ComponentName(app, "${app.packageName}.Launcher${style.label}")
        // A component never changed at runtime reports DEFAULT, so the manifest's own enabled flag
        // decides. MATCH_DISABLED_COMPONENTS lets the lookup find an alias the manifest disables.
        return when (pm.getComponentEnabledSetting(alias)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ->
                pm.getActivityInfo(alias, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
            else -> false
        }
    }
}
