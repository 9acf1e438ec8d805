/*
 * Renders one PDF page to a bitmap sized from pageWidth and zoom, caches it by page index and
 * returns it, or returns null for a bad index or a failure.
 */
package app.novel.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

internal fun PdfPageAdapter.renderPage(pageIndex: Int): Bitmap? {
    // Holding the renderer's lock keeps one page open at a time, as PdfRenderer requires.
    synchronized(renderer) {
        return try {
            if (pageIndex < 0 || pageIndex >= renderer.pageCount) return null
            val page = renderer.openPage(pageIndex)
            val bitmap = try {
                val ratio = page.height.toFloat() / page.width
                val width = (pageWidth * zoom).toInt()
                // Height keeps the page's aspect ratio: pageWidth 1000 and zoom 1.5 on a 612x792
                // page give 1500x1941.
                val height = (width * ratio).toInt()
                val rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.WHITE)
                }
                page.render(rendered, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                rendered
            } finally {
                page.close()
            }
            bitmapCache.put(pageIndex, bitmap)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
