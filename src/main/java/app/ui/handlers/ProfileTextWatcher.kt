/*
 * Handles text edits on one of three screens chosen by mode, casting the target to that screen's
 * activity. Mode 0 checks a username, mode 1 restarts a DelayedRefreshJob for MainActivity, and
 * any other mode saves custom typography sizes. Only onTextChanged does any work.
 */
package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.ui.CompleteProfileActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.TypographySettingsActivity
import kotlinx.coroutines.launch

class ProfileTextWatcher(
    private val target: app.ui.handlers.ThemedActivity,
    private val mode: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the target's activity does not match the
                // mode.
                val activity = target as CompleteProfileActivity
                // The pending check is cancelled before anything else, so only the newest edit's
                // check can finish. A name that is too short leaves no check running.
                activity.usernameCheckJob?.cancel()
                val name = s.toString().trim()
                // Input is trimmed first, so " ab " becomes "ab" with length 2, which resets the
                // status instead of starting a check.
                if (name.length < 3) {
                    activity.resetUsernameStatus()
                    activity.updateSubmitButton()
                    return
                }
                activity.binding.progressUsernameCheck.visibility = View.VISIBLE
                activity.binding.imgUsernameStatus.visibility = View.GONE
                activity.binding.txtUsernameError.visibility = View.GONE
                activity.usernameCheckJob = activity.lifecycleScope.launch {
                    profileSaveTask(activity, name)
                }
            }
            1 -> {
                val activity = target as MainActivity
                // Each edit cancels the previous job, so only the job started by the latest
                // keystroke survives.
                activity.textChangeJob?.cancel()
                activity.textChangeJob = activity.lifecycleScope.launch {
                    app.ui.handlers.DelayedRefreshJob(activity).run()
                }
            }
            else -> {
                val activity = target as TypographySettingsActivity
                activity.saveCustomSizes()
            }
        }
    }
}
