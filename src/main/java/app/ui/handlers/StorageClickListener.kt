/*
 * Handles the storage settings buttons: action 0 closes the screen, and any other value deletes
 * cached novel PDFs from internal storage, refreshes the shown cache size and reports how many
 * files were removed.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.StorageSettingsActivity
import app.util.ThemeHelper

class StorageClickListener(
    private val activity: StorageSettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                var deletedCount = 0
                // listFiles may return null, in which case nothing is deleted and the count stays
                // zero.
                activity.filesDir.listFiles()?.forEach { file ->
                    if (file.isFile && file.name.startsWith("novel_") && file.name.endsWith(".pdf")) {
                        if (file.delete()) deletedCount++
                    }
                }
                activity.updateCacheSize()
                ThemeHelper.showSnackbar(activity, "Cleared $deletedCount cached books.", null)
            }
        }
    }
}
