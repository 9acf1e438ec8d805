package app.novel.ui

import android.view.View

class CallbackClickListener(
    private val viewer: PdfPageAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both codes invoke refreshAction, which does nothing when null.
        when (action) {
            0 -> viewer.refreshAction?.invoke()
            else -> viewer.refreshAction?.invoke()
        }
    }
}
