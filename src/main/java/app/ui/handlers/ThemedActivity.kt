/*
 * Base activity that prepares view inflation and night mode before the subclass builds its layout.
 * Once the content view exists, it themes the window, tints the system bars and routes window
 * insets to the layout's root child. Night mode is chosen from the saved theme id in onCreate,
 * while bar colors come from ThemeHelper.resolveTheme in onPostCreate.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.util.ThemeHelper
import insets.InsetsListener
import app.ui.common.LayoutRefresher
import display.EdgeToEdgeHelper

abstract class ThemedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        val inflater = LayoutInflater.from(this)
        // A LayoutInflater accepts only one factory, and AppCompat installs its own during
        // super.onCreate only when none is set, so this must run first and only when the slot is
        // empty.
        if (inflater.factory2 == null) {
            val factory = ListItem(this, 0)
            inflater.setFactory2(factory)
        }
        super.onCreate(savedInstanceState)

        // Set night mode from the saved theme
        val prefs = getSharedPreferences("melvevik_theme", MODE_PRIVATE)
        val themeId = prefs.getString("app_theme_id", "default") ?: "default"
        // Only these four ids are light; the fallback "default" and any unknown id select night
        // mode.
        val isLightTheme = (themeId == "sepia" || themeId == "minimalist" || themeId == "fluffy_theme" || themeId == "meow")

        // This setting is process-wide, so it affects every AppCompat activity, not just this one.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
            if (isLightTheme) androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
            else androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
        )
    }

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        // Runs after the subclass's onCreate, so the content view already holds its layout.
        super.onPostCreate(savedInstanceState)

        // Apply UI theme programmatically
        val rootView = findViewById<View>(android.R.id.content)
        ThemeHelper.applyWindowTheme(this, rootView, false)

        LayoutRefresher.attach(this, findViewById(android.R.id.content))

        // Apply window insets to the first child of the content view
        val rootContentView = findViewById<View>(android.R.id.content) ?: return
        // Falls back to the content frame itself when it is not a ViewGroup or has no child.
        val firstChild = (rootContentView as? ViewGroup)?.getChildAt(0) ?: rootContentView

        EdgeToEdgeHelper.enable(window, true)

        // Tint the system bars with the current theme's color
        val appTheme = ThemeHelper.resolveTheme(this)
        window.statusBarColor = appTheme.statusBarColor
        // Both bars use the status-bar color, and both take the same light-icon flag below.
        window.navigationBarColor = appTheme.statusBarColor
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = appTheme.lightStatusBar
        insetsController.isAppearanceLightNavigationBars = appTheme.lightStatusBar

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(firstChild, InsetsListener(firstChild, 6))
        // Requests an insets pass right away so the listener applies to the current window instead
        // of waiting for the next change.
        androidx.core.view.ViewCompat.requestApplyInsets(firstChild)
    }

    /** A message with one OK button; [onDone] runs when it is pressed. */
    fun showSuccessDialog(message: String, onDone: () -> Unit) =
        dialogs.DialogHelper.showMessageDialog(this, "Success", message, "OK", null, 0, onDone)
}
