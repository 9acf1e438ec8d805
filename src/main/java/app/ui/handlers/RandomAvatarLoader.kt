/*
 * Shows a bundled image from the temp_writer_profiles assets folder as a writer's avatar. The same
 * writer always maps to the same file. It lists the folder and keeps image extensions only. It
 * picks a file by writer id, or by the hash of the name when there is no id, and decodes it on the
 * calling dispatcher. The view is updated on Main. Any failure is printed and leaves the view as
 * it was.
 */
package app.ui.handlers

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.melvevik.app.ui.WriterProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RandomAvatarLoader(
    private val activity: WriterProfileActivity
) {
    suspend fun load() {
        try {
            val assetManager = activity.assets
            // Ends the load, with the view untouched, when the folder listing is null or empty.
            val profilesList = assetManager.list("temp_writer_profiles") ?: return
            if (profilesList.isEmpty()) return

            // Filter out any non-image files
            val validProfiles = profilesList.filter { file ->
                val fileLower = file.lowercase()
                fileLower.endsWith(".png") || fileLower.endsWith(".jpg") || fileLower.endsWith(".jpeg") || fileLower.endsWith(".webp")
            }
            if (validProfiles.isEmpty()) return

            // Select a deterministic profile based on writer id, or the name's hash when there is no id
            val hashValue = if (activity.writerId > 0) activity.writerId else Math.abs(activity.writerName.hashCode())
            // With 5 images, writer id 12 gives index 2, the third file in the listing order.
            val index = hashValue % validProfiles.size
            val selectedFile = validProfiles[index]

            // Open input stream
            val inputStream = assetManager.open("temp_writer_profiles/$selectedFile")
            // use closes the asset stream after decoding and the view update, even if either step
            // throws.
            inputStream.use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                withContext(Dispatchers.Main) {
                    // Padding is cleared and CENTER_CROP is set so the photo fills the view.
                    activity.binding.imgWriterAvatar.setPadding(0, 0, 0, 0)
                    activity.binding.imgWriterAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                    activity.binding.imgWriterAvatar.setImageBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
