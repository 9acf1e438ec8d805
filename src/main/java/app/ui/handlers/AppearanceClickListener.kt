/*
 * Handles a click on the appearance screen: type 0 stops following the system theme, refreshes the
 * system UI mode, sets the "default" theme and highlights it, and any other type just closes the
 * activity.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import app.util.ThemeHelper
import com.melvevik.app.ui.AppearanceActivity

class AppearanceClickListener(
    val activity: AppearanceActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE)
                    .edit().putBoolean("follow_system", false).apply()
                ThemeHelper.updateSystemUiMode(activity)
                ThemeHelper.setThemeId(activity, "default")
                activity.highlightTheme("default")
            }
            else -> {
                with(activity) { finish() }
            }
        }
    }
}
