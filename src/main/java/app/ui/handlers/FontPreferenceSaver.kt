/*
 * Function object that saves a chosen font path and refreshes the typography screen. Mode 0 stores
 * the path as the English font, and any other mode stores it as the Urdu font. Both branches then
 * refresh the layout, save custom sizes, rebuild the matching option list with index, and show a
 * snackbar.
 */
package app.ui.handlers

import android.content.Context
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import com.melvevik.app.ui.TypographySettingsActivity

class FontPreferenceSaver(
    private val activity: TypographySettingsActivity,
    private val fontPath: String,
    private val index: Int,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // reads in this process see the new path right after.
                activity.getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("selected_font_path", fontPath)
                    .apply()
                LayoutRefresher.refresh(activity, activity.binding.root)
                activity.saveCustomSizes()
                activity.showEnglishFontOptions(index)
                ThemeHelper.showSnackbar(activity, "English font updated!", null)
            }
            else -> {
                activity.getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("selected_urdu_font_path", fontPath)
                    .apply()
                LayoutRefresher.refresh(activity, activity.binding.root)
                activity.saveCustomSizes()
                activity.showUrduFontOptions(index)
                ThemeHelper.showSnackbar(activity, "Urdu font updated!", null)
            }
        }
    }

}
