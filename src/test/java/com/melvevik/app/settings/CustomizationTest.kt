package com.melvevik.app.settings

import android.content.Context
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
        b.sliderBottomNavRadius.value = 20f
        assertFalse(ui.getBoolean("bottom_nav_outline_enabled", true))
        assertEquals(20f, ui.getFloat("bottom_nav_radius", 0f))
        b.btnResetBottomNav.performClick()
        assertEquals(36f, ui.getFloat("bottom_nav_radius", 0f))
        assertTrue(ui.getBoolean("bottom_nav_outline_enabled", false))

        b.layoutThemeOptions.getChildAt(4).performClick()
        assertEquals("golden_vow", app.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).getString("app_theme_id", null))
    }
}
