/*
 * Click listener for the typography screen. Action 0 closes the activity. Any other value saves
 * custom sizes, refreshes the layout from the root view, and shows a success snackbar.
 */
package app.ui.handlers

import android.view.View
import app.ui.common.LayoutRefresher
import app.util.ThemeHelper
import com.melvevik.app.ui.TypographySettingsActivity

class TypographySettingsClickListener(
    private val activity: TypographySettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.saveCustomSizes()
                LayoutRefresher.refresh(activity, activity.binding.root)
                ThemeHelper.showSnackbar(activity, "Typography settings updated successfully!", null)
            }
        }
    }
}
