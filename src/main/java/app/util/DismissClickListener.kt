package app.util

import android.view.View
import androidx.appcompat.app.AlertDialog

// Dismisses the captured dialog; both modes do the same.
class DismissClickListener(private val dialog: AlertDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
