/*
 * Fills the profile settings screen from values captured at construction: it loads the avatar and
 * equipped frame, refreshes the rank icon, then writes coins, novels, episodes, hours, rating,
 * streak and referral code into their text views. It touches views directly, so it has to run on
 * the main thread; only the frame load moves to the IO dispatcher.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.melvevik.app.ui.ProfileSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileSettingsUpdater(
    private val localAvatar: String?,
    private val activity: ProfileSettingsActivity,
    private val localTotalSeconds: Int,
    private val localRating: Double,
    private val localStreak: Int,
    private val localCoins: Int,
    private val localNovels: Int,
    private val localEpisodes: Int,
    private val localReferral: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!localAvatar.isNullOrEmpty()) {
            // Padding and tint are cleared only before a real avatar is shown; with no avatar the
            // existing image and styling stay.
            activity.binding.imgSettingsAvatar.setPadding(0, 0, 0, 0)
            activity.binding.imgSettingsAvatar.imageTintList = null
            ThemeHelper.loadImageWithScale(
                localAvatar,
                activity.binding.imgSettingsAvatar,
                null,
                activity.lifecycleScope,
                false
            )
        }

        // Load Equipped Frame
        val frameUrl = activity.securityHelper.prefs.getString("KEY_EQUIPPED_FRAME", "")
        // An empty or missing frame key clears the overlay, so a previously shown frame does not
        // linger.
        if (frameUrl.isNullOrEmpty()) {
            activity.binding.imgSettingsFrameOverlay.setImageDrawable(null)
        } else {
            activity.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) { loadProfileBitmap(activity, frameUrl) }
        }

        activity.loadRankIcon()

        // Format the profile statistics
        val hours = localTotalSeconds / 3600.0
        // For 5,400 seconds, 5400 / 3600.0 = 1.5 gives 1.5h; the device's default locale decides
        // the decimal separator.
        val hoursFormatted = String.format("%.1fh", hours)
        val ratingFormatted = String.format("%.1f ★", localRating)
        val streakFormatted = "$localStreak Days"

        activity.binding.txtStatCoinsVal.setText(localCoins.toString())
        activity.binding.txtStatNovelsVal.setText(localNovels.toString())
        activity.binding.txtStatEpisodesVal.setText(localEpisodes.toString())
        activity.binding.txtStatHoursVal.setText(hoursFormatted)
        activity.binding.txtStatRatingVal.setText(ratingFormatted)
        activity.binding.txtStatStreakVal.setText(streakFormatted)

        activity.binding.txtReferralCodeVal.setText(localReferral)
    }
}
