/*
 * Handles a tap on the daily reading goal: once the minutes read reach the goal it launches a
 * reward claim in the activity's lifecycle scope, and otherwise it shows a snackbar with the
 * minutes still left.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.melvevik.app.ui.MainActivity
import kotlinx.coroutines.launch

class DailyGoalClickListener(
    private val minutesRead: Int,
    private val goalMinutes: Int,
    private val activity: MainActivity,
    private val minutesRemaining: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            // Reaching the goal exactly counts as complete; if the goal is met but getToken
            // returns null, the tap does nothing at all.
            minutesRead >= goalMinutes ->
                activity.securityHelper.getToken()?.let { token ->
                    activity.lifecycleScope.launch {
                        DailyRewardClaimer(activity, token).claim()
                    }
                }

            else -> ThemeHelper.showSnackbar(
                activity,
                "Read for $minutesRemaining more minutes today to complete your daily goal!",
                null
            )
        }
    }
}
