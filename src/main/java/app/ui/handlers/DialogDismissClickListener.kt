/*
 * Click listener that dismisses its bottom sheet dialog on any click; every action value, 0 or
 * otherwise, dismisses it.
 */
package app.ui.handlers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissClickListener(
    private val dialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
