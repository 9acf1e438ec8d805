package util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.ThemeHelper

/** Re-applies the current theme's colours to a view tree (a dialog's view, or a screen on resume). */
object ThemeApplier {
    fun applyToViews(activity: Activity, root: View) {
        (root as? ViewGroup)?.let { ThemeHelper.applyThemeToGroup(it) }
    }
}
