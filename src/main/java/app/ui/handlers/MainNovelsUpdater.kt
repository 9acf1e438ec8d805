package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.model.NovelItem
import com.melvevik.app.ui.MainActivity
import java.io.File

/**
 * Replaces the activity's novel list, rebuilds the set of downloaded ids, then queues the cover
 * loads.
 */
class MainNovelsUpdater(val activity: MainActivity, val novels: List<NovelItem>) {
    fun update() {
        activity.novelList.clear()
        activity.novelList.addAll(novels)

        // Detect downloads locally
        activity.downloadedNovelIds.clear()
        for (novel in activity.novelList) {
            val file = File(activity.filesDir, "novel_${novel.id}.pdf")
            // A zero-length file does not count as a download.
            if (file.exists() && file.length() > 0) {
                activity.downloadedNovelIds.add(novel.id)
            }
        }

        // Queue a load of every cover image with both cache policies enabled
        val ctx = activity.applicationContext
        for (novel in activity.novelList) {
            val url = novel.coverImage
            if (url != null) {
                // Only looks the lifecycle scope up; the value is not used
                activity.lifecycleScope
                // Null and empty cover URLs queue nothing.
                if (url.isEmpty()) {
                    continue
                }
                val builder = t1.h(ctx)
                builder.c = url
                builder.n = t1.b_2.ENABLED
                builder.m = builder.n
                val request: t1.i_2 = builder.a()
                D4.d_2.l(ctx).b(request)
            }
        }
    }
}
