/*
 * Decodes an asset image into a bitmap and passes it to ProfileOverlayUpdate on the main thread;
 * if opening or decoding fails, it passes null instead.
 */
package app.ui.handlers

import android.graphics.BitmapFactory
import com.melvevik.app.ui.ProfileSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProfileBitmap(
    activity: ProfileSettingsActivity,
    assetFileName: String
) {
    val nextBitmap = try {
        activity.assets.open(assetFileName).use { BitmapFactory.decodeStream(it) }
    } catch (_: Exception) {
        null
    }
    withContext(Dispatchers.Main) { ProfileOverlayUpdate(nextBitmap, activity).run() }
}
