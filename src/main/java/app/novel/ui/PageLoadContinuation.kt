/*
 * Loads a page bitmap in the caller's coroutine and, if one came back and the coroutine is still
 * active, shows it in the holder on the main thread.
 */
package app.novel.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun PdfPageAdapter.loadPageInto(pageIndex: Int, holder: PdfPageViewHolder) {
    try {
        val bitmap = loadPageBitmap(pageIndex)
        if (bitmap != null && currentCoroutineContext().isActive) {
            withContext(Dispatchers.Main) {
                showPage(bitmap, holder)
            }
        }
    } catch (e: Exception) {
        // Cancellation is swallowed silently; any other failure is printed and the holder is left
        // unchanged.
        if (e !is kotlinx.coroutines.CancellationException) {
            e.printStackTrace()
        }
    }
}
