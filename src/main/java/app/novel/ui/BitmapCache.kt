/*
 * Caches bitmaps by int key, weighing entries in kilobytes, so maxSize counts kilobytes.
 */
package app.novel.ui

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache(maxSize: Int) : LruCache<Int, Bitmap>(maxSize) {
    override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount / 1024
}
