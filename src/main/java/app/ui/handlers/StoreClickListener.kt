/*
 * Handles the store buttons: action 0 closes the store, and any other action, including the 7 set
 * by the three-argument constructor, opens the purchase dialog.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.ui.StoreActivity

class StoreClickListener(
    private val activity: StoreActivity,
    private val action: Int
) : View.OnClickListener {

    // Always uses action 7; the extra arguments are ignored.
    constructor(activity: StoreActivity, i: Int, i1: Int) : this(activity, 7)

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> activity.showPurchaseDialog()
        }
    }
}
