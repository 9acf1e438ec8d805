/*
 * Reads the saved display name, birth date, city and gender, with missing values turned into empty
 * strings, on whatever dispatcher runs it, then switches to the main thread to hand them to the
 * activity's populateUI.
 */
package app.ui.handlers

import com.melvevik.app.ui.ProfileSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSettingsLoader(
    private val activity: ProfileSettingsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = activity.securityHelper.prefs
        val name = activity.securityHelper.getDisplayName()
        val dob = prefs.getString("user_dob", "") ?: ""
        val city = prefs.getString("user_city", "") ?: ""
        val gender = prefs.getString("user_gender", "") ?: ""

        withContext(Dispatchers.Main) { activity.populateUI(name, dob, city, gender) }
    }
}
