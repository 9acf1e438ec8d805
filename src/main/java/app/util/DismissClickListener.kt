package app.util

import android.view.View
import g.g_2

// Dismisses the captured dialog; both modes do the same.
class DismissClickListener(private val dialog: g_2, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
