/*
 * Claims the daily login reward from the server, saves the returned coin total in the local
 * profile, updates the two coin labels and shows the daily bonus dialog. Every other profile field
 * is read back from securityHelper and written unchanged, so only the coin count changes. If the
 * request or its parsing throws before the save, the catch block grants 50 coins locally and shows
 * the same dialog.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import org.json.JSONObject

suspend fun claimLoginReward(activity: MainActivity, token: String) {
    // Records that the reward is saved, so a failure in the later UI steps returns early instead
    // of reaching the local grant and crediting the coins twice.
    var rewardSaved = false
    try {
        val data = NetworkClient.postJson("/api/mobile/login-reward", "{}", token)
        val j = JSONObject(data)
        // If the response has no coins field, the local balance plus 50 is used, so 120 stored
        // coins become 170. A malformed body makes JSONObject throw, which takes the catch path.
        val newCoins = j.optInt("coins", activity.securityHelper.coins() + 50)

        // Update local
        activity.securityHelper.saveProfile(
            activity.securityHelper.userId(), activity.securityHelper.email(),
            activity.securityHelper.username(), activity.securityHelper.avatar(),
            activity.securityHelper.level(), activity.securityHelper.isPremium(),
            newCoins, activity.securityHelper.prefs.getInt("user_gems", 0),
            activity.securityHelper.streak(), activity.securityHelper.rank(),
            activity.securityHelper.title(), activity.securityHelper.badge(),
            activity.securityHelper.updatedAt()
        )
        rewardSaved = true

        activity.binding.txtMeCoinsCount.text = newCoins.toString()
        activity.binding.txtMeStatsCoinsVal.text = MainActivity.formatCount(newCoins)

        DailyBonusDialog().apply {
            // The success path passes 0 here, and the fallback path passes 1.
            onClaim = app.ui.handlers.MainActivityRefreshAction(activity, 0)
        }.show(
            activity.supportFragmentManager,
            "DailyBonusDialog"
        )
    } catch (e: Exception) {
        if (rewardSaved) return
        // Fall back to a locally granted reward when the request or its handling fails before
        // the reward is saved
        val newCoins = activity.securityHelper.coins() + 50
        activity.securityHelper.saveProfile(
            activity.securityHelper.userId(), activity.securityHelper.email(),
            activity.securityHelper.username(), activity.securityHelper.avatar(),
            activity.securityHelper.level(), activity.securityHelper.isPremium(),
            newCoins, activity.securityHelper.prefs.getInt("user_gems", 0),
            activity.securityHelper.streak(), activity.securityHelper.rank(),
            activity.securityHelper.title(), activity.securityHelper.badge(),
            activity.securityHelper.updatedAt()
        )
        DailyBonusDialog().apply {
            onClaim = app.ui.handlers.MainActivityRefreshAction(activity, 1)
        }.show(
            activity.supportFragmentManager,
            "DailyBonusDialog"
        )
    }
}
