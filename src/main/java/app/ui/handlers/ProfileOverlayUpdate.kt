/*
 * Shows the given bitmap in the settings frame overlay image, or clears that image when the bitmap
 * is null.
 */
package app.ui.handlers

import android.graphics.Bitmap
import com.melvevik.app.ui.ProfileSettingsActivity

class ProfileOverlayUpdate(
    private val bitmap: Bitmap?,
    private val activity: ProfileSettingsActivity
) {
    fun run() {
        if (bitmap != null) {
            activity.binding.imgSettingsFrameOverlay.setImageBitmap(bitmap)
            // The tint is removed so the bitmap shows in its own colors instead of the view's
            // tint.
            activity.binding.imgSettingsFrameOverlay.imageTintList = null
        } else {
            activity.binding.imgSettingsFrameOverlay.setImageDrawable(null)
        }
    }
}
