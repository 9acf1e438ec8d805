/*
 * Replaces the main activity's novel list and marks the novels that already have a non-empty PDF
 * in the app's files directory. It then launches one coroutine per cover URL to load that bitmap.
 * The coroutines are tied to the activity's lifecycleScope and end when it is destroyed.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import kotlinx.coroutines.launch
import app.model.NovelItem
import com.melvevik.app.ui.MainActivity
import java.io.File

class MainNovelsUpdater(val activity: MainActivity, val novels: List<NovelItem>) {
    fun update() {
        activity.allNovels.clear()
        activity.allNovels.addAll(novels)

        // Detect downloads locally
        activity.bookmarkedIds.clear()
        for (novel in activity.allNovels) {
            val file = File(activity.filesDir, "novel_${novel.id}.pdf")
            if (file.exists() && file.length() > 0) {
                activity.bookmarkedIds.add(novel.id)
            }
        }

        // Queue a load of every cover image
        val ctx = activity.applicationContext
        for (novel in activity.allNovels) {
            val url = novel.coverImage
            if (url != null) {
                // Null and empty cover URLs are both skipped.
                if (url.isEmpty()) {
                    continue
                }
                activity.lifecycleScope.launch { ThemeHelper.loadBitmap(ctx, url) }
            }
        }
    }
}
