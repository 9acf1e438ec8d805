package com.melvevik.app.settings

import android.content.Context
import android.content.Intent
import android.view.View
import com.melvevik.app.AppTest
import com.melvevik.app.ui.AppearanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * T2: picking a theme card stores it and highlights it; reset returns to dark. B5: the app's theme
 * broadcast reaches the open Appearance screen. (The night-mode switch then recreates the screen; the
 * checks run before that.)
 */
class AppearanceTest : AppTest() {

    private fun themeId() = app.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).getString("app_theme_id", "default")

    @Test
    fun pickSepiaThenReset() {
        val b = launch(AppearanceActivity::class.java).binding
        assertEquals(View.VISIBLE, b.checkDark.visibility)

        b.cardThemeSepia.performClick()
        assertEquals("sepia", themeId())
        assertEquals(View.VISIBLE, b.checkSepia.visibility)
        assertEquals(View.GONE, b.checkDark.visibility)
        assertEquals("Reading (Sepia)", b.txtActiveThemeName.text.toString())

        b.btnResetTheme.performClick()
        assertEquals("default", themeId())
        assertEquals(View.VISIBLE, b.checkDark.visibility)
    }

    @Test
    fun themeBroadcastReachesTheScreen() {
        val b = launch(AppearanceActivity::class.java).binding
        app.sendBroadcast(Intent("com.melvevik.app.ACTION_THEME_CHANGED").putExtra("theme_id", "sepia").setPackage(app.packageName))
        assertTrue(waitUntil(2) { b.checkSepia.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.checkDark.visibility)
    }
}
