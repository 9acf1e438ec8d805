/*
 * Shows a chosen image under a fixed frame overlay so it can be rotated, zoomed and saved through
 * CropClickListener. onCreate decodes the image named by the source_uri extra into sourceBitmap,
 * and updatePreview redraws the canvas from that bitmap and rotationDegrees, both public for the
 * listener to change. A missing frame asset is only logged, while an image that cannot be opened
 * or decoded shows a snackbar and closes the screen.
 */
package com.melvevik.app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.melvevik.app.databinding.ActivityCropProfilePictureBinding
import app.ui.handlers.CropClickListener
import app.ui.handlers.ThemedActivity
import security.SecurityHelper
import app.util.PressFeedbackListener
import app.util.ThemeHelper

class CropProfilePictureActivity : ThemedActivity() {

    lateinit var binding: ActivityCropProfilePictureBinding
    lateinit var securityHelper: SecurityHelper
    private var sourceUri: Uri? = null
    /**
     * Kept unrotated; every rotation is applied to this original.
     */
    var sourceBitmap: Bitmap? = null
    var rotationDegrees = 0f

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCropProfilePictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        securityHelper = SecurityHelper(this)

        val uriString = intent.getStringExtra("source_uri")
        if (!uriString.isNullOrEmpty()) {
            sourceUri = Uri.parse(uriString)
        }

        binding.btnCropBack.setOnTouchListener(PressFeedbackListener())
        binding.btnCropBack.setOnClickListener { finish() }

        val currentTheme = ThemeHelper.resolveTheme(this)
        binding.txtCropTitle.setTextColor(currentTheme.accent)

        try {
            // Read from the app's bundled assets on each creation; the tint is cleared so the
            // frame keeps its own colours.
            assets.open("profile_frames/writers/p8.png").use { stream ->
                val frameBitmap = BitmapFactory.decodeStream(stream)
                binding.imgCropFrameOverlay.setImageBitmap(frameBitmap)
                binding.imgCropFrameOverlay.imageTintList = null
                binding.imgCropFrameOverlay.isVisible = true
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // With no source_uri extra nothing is decoded and the canvas stays empty.
        if (sourceUri != null) {
            try {
                contentResolver.openInputStream(sourceUri!!).use { input ->
                    sourceBitmap = android.graphics.BitmapFactory.decodeStream(input)
                        ?: throw IllegalStateException("Image could not be decoded")
                }
                updatePreview()
            } catch (e: Exception) {
                e.printStackTrace()
                ThemeHelper.showSnackbar(this, "Failed to load selected image.", null)
                finish()
            }
        }

        // Rotate cycles 0 → 90 → 180 → 270 → 0; both save buttons upload the cropped square.
        binding.btnCropRotate.setOnClickListener(CropClickListener(this, 0))
        binding.btnCropZoomIn.setOnClickListener(CropClickListener(this, 1))
        binding.btnCropZoomOut.setOnClickListener(CropClickListener(this, 2))
        binding.btnCropSave.setOnClickListener(CropClickListener(this, 3))
        binding.btnCropTopSave.setOnClickListener(CropClickListener(this, 4))
    }

    fun updatePreview() {
        // Does nothing until an image has been decoded.
        val bitmap = sourceBitmap ?: return
        if (rotationDegrees == 0f) {
            binding.imgCropCanvas.setImageBitmap(bitmap)
        } else {
            val matrix = android.graphics.Matrix()
            // The rotation is rebuilt from the original each time, so four 90-degree steps return
            // to the source without compounding; createBitmap with filtering yields a new bitmap
            // sized to the rotated bounds.
            matrix.postRotate(rotationDegrees)
            val rotated = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            binding.imgCropCanvas.setImageBitmap(rotated)
        }
    }
}
