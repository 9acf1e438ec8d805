package app.ui.handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.melvevik.app.ui.ChatActivity
import java.io.ByteArrayOutputStream

/** Loads the image at [uri], scales it down to at most 1280 px and returns it as JPEG bytes, or null on failure. */
suspend fun compressImage(activity: ChatActivity, uri: Uri): ByteArray? {
        return try {
            val inputStream = activity.contentResolver.openInputStream(uri) ?: return null
            var bitmap = BitmapFactory.decodeStream(inputStream)
            // Closed before the null check, so a failed decode does not leave the stream open.
            inputStream.close()
            if (bitmap == null) return null

            val maxDim = 1280.0f
            // The longest side sets the ratio, e.g. 4000x3000 gives 0.32 and 1280x960. Smaller
            // images keep their size.
            val scale = maxDim / Math.max(bitmap.width, bitmap.height)
            if (scale < 1.0f) {
                val nw = (bitmap.width * scale).toInt()
                val nh = (bitmap.height * scale).toInt()
                bitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
            }

            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos)
            baos.toByteArray()
        } catch (e: Exception) {
            // Any read, decode or compress error yields null rather than propagating.
            null
        }
}
