/*
 * Decodes a fixed frame image from the app's assets and applies it with WriterOverlayUpdater on
 * the main dispatcher. If opening or decoding throws, WriterOverlayClearer runs on the main
 * dispatcher instead.
 */
package app.ui.handlers

import android.graphics.BitmapFactory
import com.melvevik.app.ui.WriterProfileActivity
import app.util.WriterRank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writerAvatarLoader(activity: WriterProfileActivity, dataSource: WriterRank) {
    try {
        activity.assets.open("profile_frames/writers/p8.png").use { stream ->
            val bitmap = BitmapFactory.decodeStream(stream)
            // Only the overlay update switches to Dispatchers.Main; the decode runs on whatever
            // dispatcher the caller uses.
            withContext(Dispatchers.Main) {
                WriterOverlayUpdater(activity, bitmap)()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            WriterOverlayClearer(activity)()
        }
    }
}
