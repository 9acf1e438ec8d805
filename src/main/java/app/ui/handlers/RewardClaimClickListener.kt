/*
 * Handles the reward dialog's buttons: action 0 closes the dialog, and any other action plays a
 * bounce and a gold burst, then posts RewardDialogTask with code 1 on the claim button after 300
 * ms.
 */
package app.ui.handlers

import android.graphics.Color
import android.view.View
import app.util.ViewEffects

class RewardClaimClickListener(
    private val dialog: RewardClaimDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> { // CLOSE CLICK
                dialog.dismiss()
            }
            else -> { // CLAIM CLICK
                ViewEffects.bounce(dialog.binding!!.btnClaim)
                ViewEffects.burst(dialog.binding!!.root, Color.parseColor("#FFD700"))

                dialog.binding!!.btnClaim.postDelayed(RewardDialogTask(dialog, 1), 300)
            }
        }
    }
}
