package app.ui.handlers

import com.melvevik.app.ui.WriterProfileActivity

/**
 * Removes the writer frame overlay image.
 */
class WriterOverlayClearer(private val activity: WriterProfileActivity) {
    operator fun invoke() {
        // Passing null clears the image; WriterOverlayUpdater sets it again.
        activity.binding.imgWriterFrameOverlay.setImageDrawable(null)
    }
}
