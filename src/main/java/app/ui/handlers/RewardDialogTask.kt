/*
 * Runnable for a RewardClaimDialog: type 0 plays a colored burst over the dialog's root view,
 * skipped when binding is null, and any other type invokes listener and dismisses the dialog.
 */
package app.ui.handlers

import android.graphics.Color
import app.util.ViewEffects

class RewardDialogTask(private val dialog: RewardClaimDialog, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> dialog.binding?.let { ViewEffects.burst(it.root, Color.parseColor("#FF4D7D")) }
            else -> { dialog.listener?.invoke(); dialog.dismiss() }
        }
    }
}
