/*
 * Fetches the gem balance and transaction list with the stored auth token. It rewrites the balance
 * label, rebuilds the activity's historyItems list from the reply, and switches between the list
 * and an empty-state layout. A reply without success true leaves the label and list as they were.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.GemsDetailsActivity
import app.util.ThemeHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the gem balance and transaction history; the progress overlay is hidden on every path.
 */
suspend fun GemsDetailsActivity.loadGemsDetails() {
    try {
        val token = securityHelper.getAuthToken()
        val raw = NetworkClient.getJson("/api/mobile/gems/details", token)
        val json = JSONObject(raw)

        if (json.optBoolean("success", false)) {
            val gems = json.optInt("gems", 0)
            binding.txtGemsBalance.text = "$gems Gem${if (gems != 1) "s" else ""} left"

            // A missing transactions array is treated as empty, so the empty-state layout is
            // shown.
            val transactions = json.optJSONArray("transactions") ?: JSONArray()
            // Clearing first keeps repeated loads from adding the same rows twice.
            historyItems.clear()
            for (i in 0 until transactions.length()) {
                // getJSONObject throws if an entry is not an object, which ends the loop and shows
                // the failure snackbar.
                val obj = transactions.getJSONObject(i)
                val id = obj.optInt("id", 0)
                val type = obj.optString("type", "")
                val txGems = obj.optInt("gems", 0)
                val desc = obj.optString("description", "")
                val date = obj.optString("created_at", "")

                historyItems.add(GemTransactionItem(id = id, gems = txGems, type = type, description = desc, createdAt = date))
            }
            // The adapter gets one full refresh after the loop, since the whole list was replaced.
            adapter.notifyDataSetChanged()

            if (historyItems.isEmpty()) {
                binding.layoutGemsHistoryEmpty.visibility = View.VISIBLE
                binding.rvGemsHistory.visibility = View.GONE
            } else {
                binding.layoutGemsHistoryEmpty.visibility = View.GONE
                binding.rvGemsHistory.visibility = View.VISIBLE
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ThemeHelper.showSnackbar(this@loadGemsDetails, "Failed to load gems details", null)
    } finally {
        binding.progressOverlayGems.visibility = View.GONE
    }
}
