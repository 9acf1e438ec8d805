/*
 * Turns a click into a crop-screen action chosen by the integer given at construction, changing
 * the owning activity's rotation or canvas scale in place. Codes 3 and 4 both save in a coroutine
 * on the activity's lifecycle scope, and any unlisted code closes the activity.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.ui.CropProfilePictureActivity
import kotlinx.coroutines.launch

class CropClickListener(
    private val activity: CropProfilePictureActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Rotate action
                activity.rotationDegrees += 90f
                // Starting from 0, the angle cycles 90, 180, 270, 0 instead of growing without
                // end.
                activity.rotationDegrees = activity.rotationDegrees % 360f
                activity.updatePreview()
            }
            4, 3 -> {
                // Save Action
                activity.sourceBitmap?.let { bitmap ->
                    activity.lifecycleScope.launch {
                        saveCroppedBitmap(activity, bitmap)
                    }
                }
            }
            2 -> {
                // Zoom Out action
                if (activity.binding.imgCropCanvas.scaleX > 0.8f) {
                    // From scale 1.0, taps give 0.85 and then about 0.72, after which the guard
                    // blocks further shrinking.
                    activity.binding.imgCropCanvas.scaleX *= 0.85f
                    activity.binding.imgCropCanvas.scaleY *= 0.85f
                }
            }
            1 -> {
                // Zoom In action
                activity.binding.imgCropCanvas.scaleX *= 1.15f
                activity.binding.imgCropCanvas.scaleY *= 1.15f
            }
            else -> {
                activity.finish()
            }
        }
    }
}
