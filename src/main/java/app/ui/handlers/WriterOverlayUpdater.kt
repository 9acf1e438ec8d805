package app.ui.handlers

import android.graphics.Bitmap
import com.melvevik.app.ui.WriterProfileActivity

/**
 * Shows the given bitmap as the writer frame overlay.
 */
class WriterOverlayUpdater(private val activity: WriterProfileActivity, private val bitmap: Bitmap) {
    operator fun invoke() {
        // Replaces any overlay shown before; WriterOverlayClearer removes it.
        activity.binding.imgWriterFrameOverlay.setImageBitmap(bitmap)
    }
}
