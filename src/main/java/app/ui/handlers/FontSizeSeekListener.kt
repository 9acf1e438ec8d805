/*
 * Maps user drags on a seek bar to a zoom value from a fixed table and re-renders the PDF pages
 * when the zoom changes.
 */
package app.ui.handlers

import android.widget.SeekBar
import app.novel.ui.PdfPageAdapter

class FontSizeSeekListener(
    private val pdfSizes: FloatArray,
    private val pdfPageAdapter: PdfPageAdapter
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only positions 0 to 7 are used, so pdfSizes must hold at least eight entries.
        // Programmatic progress changes are ignored.
        if (fromUser && progress >= 0 && progress < 8) {
            val newZoom = pdfSizes[progress]
            if (pdfPageAdapter.zoom != newZoom) {
                pdfPageAdapter.zoom = newZoom
                // Cached bitmaps were drawn at the old zoom, so they are dropped before the
                // redraw.
                pdfPageAdapter.bitmapCache.evictAll()
                pdfPageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
