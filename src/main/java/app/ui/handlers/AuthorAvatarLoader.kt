/*
 * Shows an already-decoded avatar bitmap in the details screen's author image, removing padding
 * and center-cropping so the bitmap fills the view.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.widget.ImageView
import com.melvevik.app.ui.NovelDetailsActivity

class AuthorAvatarLoader(
    private val activity: NovelDetailsActivity,
    private val avatarBitmap: Bitmap
) {
    fun showAvatar() {
        val binding = activity.binding
        binding.imgAuthorAvatar.setPadding(0, 0, 0, 0)
        binding.imgAuthorAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.imgAuthorAvatar.setImageBitmap(avatarBitmap)
    }
}
