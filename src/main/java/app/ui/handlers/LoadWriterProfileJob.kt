/*
 * Chooses a bundled avatar for the novel's author from image files in the temp_writer_profiles
 * asset folder and hands the decoded bitmap to AuthorAvatarLoader on the main thread.
 */
package app.ui.handlers

import android.graphics.BitmapFactory
import com.melvevik.app.ui.NovelDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWriterProfileJob(private val activity: NovelDetailsActivity) {
    suspend fun run() {
        try {
            val assets = activity.assets
            val list = assets.list("temp_writer_profiles")
            if (list != null && list.isNotEmpty()) {
                val images = ArrayList<String>()
                for (file in list) {
                    val lower = file.lowercase()
                    // Only .png, .jpg, .jpeg and .webp names count, compared case-insensitively.
                    if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
                        images.add(file)
                    }
                }
                
                if (images.isNotEmpty()) {
                    var hash = activity.novel.authorId
                    if (hash <= 0) {
                        hash = Math.abs(activity.novel.authorName.hashCode())
                    }
                    
                    // The pick is stable per author: authorId, or the absolute hash of the name
                    // when the id is zero or less, modulo the image count, so id 10 with 4 images
                    // picks the image at index 2.
                    val index = hash % images.size
                    val fileName = images[index]
                    val inputStream = assets.open("temp_writer_profiles/$fileName")
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()
                    
                    withContext(Dispatchers.Main) {
                        AuthorAvatarLoader(activity, bitmap).showAvatar()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
