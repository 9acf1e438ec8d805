package app.ui.handlers

import com.melvevik.app.ui.ProfileSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stats kept on this device (as the last profile load saved them) and shows them with
 * ProfileSettingsUpdater on the main thread. Episodes read and the average rating given are kept
 * under user_episodes_read and user_avg_rating; absent, they show as 0.
 */
class ProfileStatsLoader(private val activity: ProfileSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val helper = activity.securityHelper
        val prefs = helper.prefs
        val updater = ProfileSettingsUpdater(
            helper.getAvatarUrl(),
            activity,
            prefs.getInt("user_total_read_time", 0),
            prefs.getFloat("user_avg_rating", 0f).toDouble(),
            helper.getCurrentStreak(),
            helper.getCoins(),
            helper.novelsRead(),
            prefs.getInt("user_episodes_read", 0),
            helper.getReferralCode()
        )
        withContext(Dispatchers.Main) { updater.invoke(this) }
    }
}
