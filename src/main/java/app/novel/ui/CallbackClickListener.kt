package app.novel.ui

import android.view.View

class CallbackClickListener(
    private val viewer: PdfPageAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both codes invoke onPageClick, which does nothing when null.
        when (action) {
            0 -> viewer.onPageClick?.invoke()
            else -> viewer.onPageClick?.invoke()
        }
    }
}
