/*
 * Routes taps in the web workspace. Kind 0 opens the chat group list. Any other kind clears every
 * stored pref, opens login and finishes this activity.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.WebWorkspaceActivity

class WebWorkspaceClickListener(
    private val activity: WebWorkspaceActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, ChatGroupListActivity::class.java))
            else -> {
                // clear() removes all keys in these prefs, not only auth data.
                activity.securityHelper.prefs.edit().clear().apply()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }
    }
}
