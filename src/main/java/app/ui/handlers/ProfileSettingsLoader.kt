package app.ui.handlers

import com.melvevik.app.ui.ProfileSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSettingsLoader(
    private val activity: ProfileSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The four values are read on the caller's dispatcher. Only the view population moves to Main,
     * where views must be touched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val u = activity.securityHelper.getUsername()
        val e = activity.securityHelper.getEmail()
        val a = activity.securityHelper.getAvatarUrl()
        val r = activity.securityHelper.getReferralCode()

        withContext(Dispatchers.Main, ProfileSettingsPopulateAction(
            activity,
            u,
            e,
            a,
            r
        ))
    }
}
