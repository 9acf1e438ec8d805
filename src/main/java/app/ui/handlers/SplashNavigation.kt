/*
 * After a 2.2 second splash delay, opens the login screen for signed-out users, the web workspace
 * for the roles WRITER or ADMIN, and the main screen otherwise. It then closes the splash.
 */
package app.ui.handlers

import android.content.Context
import android.content.Intent
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.SplashActivity
import com.melvevik.app.ui.WebWorkspaceActivity
import kotlinx.coroutines.delay

class SplashNavigation(private val activity: SplashActivity) {
    suspend fun run() {
        delay(2200)
        val intent = if (activity.securityHelper.isLoggedIn()) {
            val prefs = activity.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
            // A missing role counts as READER, so it leads to the main screen.
            val role = prefs.getString("user_role", "READER") ?: "READER"
            if (role == "WRITER" || role == "ADMIN") {
                Intent(activity, WebWorkspaceActivity::class.java)
            } else {
                Intent(activity, MainActivity::class.java)
            }
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        // Extras and the data URI are copied so that whatever launched the app reaches the next
        // screen.
        activity.intent?.extras?.let { intent.putExtras(it) }
        activity.intent?.data?.let { intent.data = it }
        activity.startActivity(intent)
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing removes the splash from the back stack, so Back does not return to it.
        activity.finish()
    }
}
