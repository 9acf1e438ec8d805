/*
 * Handles clicks on the gems details screen, with actionId fixed per instance deciding what a
 * click does. Claiming checks connectivity first. When offline it shows a message dialog and
 * nothing else happens. When online it shows the progress overlay and runs the activity's suspend
 * claimGems in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.AboutGemActivity
import com.melvevik.app.ui.GemsDetailsActivity
import com.melvevik.app.ui.StoreActivity
import dialogs.DialogHelper
import kotlinx.coroutines.launch

class GemsDetailsActions(val activity: GemsDetailsActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0: close, 1: about gems, 2: claim reward, otherwise: open the store
        when (actionId) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, AboutGemActivity::class.java))
            2 -> {
                if (!NetworkClient.isOnline(activity)) {
                    DialogHelper.showMessageDialog(activity, "Internet Connection Required", "Please connect to the internet to claim your Gem reward.", "OK", null, R.drawable.ic_network_error, {})
                } else {
                    // The overlay is shown before the coroutine starts, so it covers the screen
                    // from the tap onward while claimGems runs.
                    activity.binding.progressOverlayGems.visibility = View.VISIBLE
                    activity.lifecycleScope.launch {
                        activity.claimGems()
                    }
                }
            }
            else -> activity.startActivity(Intent(activity, StoreActivity::class.java))
        }
    }
}
