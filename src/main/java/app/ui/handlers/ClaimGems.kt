/*
 * Posts an empty body with the stored auth token to the reading-claim endpoint and reads the JSON
 * reply. If the reply has success true, the balance label is updated, the server message is shown
 * and the screen's data is reloaded through loadData. Any other reply, and any thrown exception,
 * opens a confirmation dialog. The block passed to that dialog returns to MainActivity's home
 * destination and closes this screen.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.GemsDetailsActivity
import com.melvevik.app.ui.MainActivity
import dialogs.DialogHelper
import app.util.ThemeHelper
import org.json.JSONObject

/**
 * Claims the daily reading gem. If the claim is refused or fails, the user is asked to keep reading.
 * The progress overlay is hidden on every path.
 */
suspend fun GemsDetailsActivity.claimGems() {
    try {
        val token = securityHelper.getAuthToken()
        val raw = NetworkClient.postJson("/api/mobile/gems/claim-reading", "", token)
        val json = JSONObject(raw)

        // A missing success field counts as false, so a reply without it takes the dialog path.
        if (json.optBoolean("success", false)) {
            val newGems = json.optInt("gems", 0)
            // The plural "s" is dropped only for exactly one: 1 gives "1 Gem left", 0 gives "0
            // Gems left".
            binding.txtGemsBalance.text = "$newGems Gem${if (newGems != 1) "s" else ""} left"
            val msg = json.optString("message", "Reward claimed!")
            ThemeHelper.showSnackbar(this@claimGems, msg, null)
            loadData()
        } else {
            // Not ready to claim
            val msg = json.optString("message", "Please read for 20 minutes today to earn your gem.")
            DialogHelper.showConfirmDialog(
                this@claimGems,
                "Reading Goal",
                msg,
                "Start Reading",
                "Cancel",
                R.drawable.ic_info_outline_24px
            ) {
                val intent = android.content.Intent(this@claimGems, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity below this screen
                    // instead of stacking a new copy, and finish() then removes this screen.
                    addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra(MainActivity.EXTRA_NAVIGATE_TO, "home")
                }
                startActivity(intent)
                finish()
            }
        }
    } catch (e: Exception) {
        // Network, parse and JSON errors all end here and show the fixed message, since no server
        // text is available.
        e.printStackTrace()
        DialogHelper.showConfirmDialog(
            this@claimGems,
            "Reading Goal",
            "Please read for 20 minutes today to earn your gem.",
            "Start Reading",
            "Cancel",
            R.drawable.ic_info_outline_24px
        ) {
            val intent = android.content.Intent(this@claimGems, MainActivity::class.java).apply {
                addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra(MainActivity.EXTRA_NAVIGATE_TO, "home")
            }
            startActivity(intent)
            finish()
        }
    } finally {
        binding.progressOverlayGems.visibility = View.GONE
    }
}
