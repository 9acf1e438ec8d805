/*
 * Function object that stores an Urdu line-height factor under urdu_line_height_factor in the font
 * preferences. It then refreshes the layout, saves custom sizes, redraws the line-height options
 * with position, and shows a snackbar.
 */
package app.ui.handlers

import android.content.Context
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import com.melvevik.app.ui.TypographySettingsActivity

class UrduLineHeightSaver(
    private val activity: TypographySettingsActivity,
    private val factor: Float,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.getSharedPreferences("melvevik_font_prefs", Context.MODE_PRIVATE)
            .edit()
            .putFloat("urdu_line_height_factor", factor)
            .apply()
        LayoutRefresher.refresh(activity, activity.binding.root)
        activity.saveCustomSizes()
        activity.showUrduLineHeightOptions(position)
        ThemeHelper.showSnackbar(activity, "Urdu Line Height updated!", null)
    }

}
