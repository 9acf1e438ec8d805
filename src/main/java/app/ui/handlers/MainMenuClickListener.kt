/*
 * Maps one integer action code, fixed when the listener is built, to what a tap on a MainActivity
 * menu or header button does. On each click, onClick switches on that code and does one of several
 * things: start another activity, switch a tab on the host, toggle its drawer, launch the image
 * picker, hide a card or sign out. The chat and image-picker actions first check
 * securityHelper.isLoggedIn() and show a snackbar instead when it is false. Any code without its
 * own branch falls through to toggling the drawer.
 */
package app.ui.handlers

import com.melvevik.app.R
import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.ThemeHelper
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.EventsActivity
import com.melvevik.app.ui.GemsDetailsActivity
import com.melvevik.app.ui.LegalActivity
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.SettingsActivity
import com.melvevik.app.ui.StoreActivity
import com.melvevik.app.ui.StreakCalendarActivity
import com.melvevik.app.ui.UnlockedNovelsActivity

// type selects the action of the clicked menu entry
class HeaderButtonClickListener(private val activity: MainActivity, private val type: Int) : View.OnClickListener {
    /**
     * The listener keeps no state of its own, so each click reads type afresh and acts on the
     * activity passed in. One instance can therefore serve several views that share an action.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Settings is opened for a result with request code 202, so the host gets that
                // code back in its activity result callback when Settings finishes; type 1 takes
                // exactly the same path.
                activity.startActivityForResult(
                    Intent(activity, SettingsActivity::class.java),
                    202
                )
            }

            1 -> {
                activity.startActivityForResult(
                    Intent(activity, SettingsActivity::class.java),
                    202
                )
            }

            // When isLoggedIn() is false, no activity is started and only the snackbar appears.
            2 -> if (activity.securityHelper.isLoggedIn()) {
                activity.startActivity(
                    Intent(
                        activity,
                        ChatGroupListActivity::class.java
                    )
                )
            } else ThemeHelper.showSnackbar(activity, "Please log in first", null)

            3 -> activity.startActivity(Intent(activity, EventsActivity::class.java))
            // Types 4, 5, 7 and 8 all open LegalActivity and differ only in the string put under
            // the TYPE extra.
            4 -> activity.startActivity(
                Intent(activity, LegalActivity::class.java).putExtra(
                    "TYPE",
                    "HOW_IT_WORKS"
                )
            )

            5 -> activity.startActivity(
                Intent(activity, LegalActivity::class.java).putExtra(
                    "TYPE",
                    "PRIVACY"
                )
            )

            // Type 6 and every unmatched code toggle the drawer rather than opening a screen.
            6 -> activity.toggleDrawer()
            7 -> activity.startActivity(
                Intent(activity, LegalActivity::class.java).putExtra(
                    "TYPE",
                    "TERMS"
                )
            )

            8 -> activity.startActivity(
                Intent(activity, LegalActivity::class.java).putExtra(
                    "TYPE",
                    "ABOUT"
                )
            )

            // Tab switches stay inside MainActivity: 9 selects nav_for_you, 12 and 13 nav_genre,
            // 16 nav_library, all with true as the second argument.
            9 -> activity.switchTab(R.id.nav_for_you, true)
            10 -> {
                // Signing out clears every entry in securityHelper.prefs with apply(), which
                // writes in the background, then starts LoginActivity and finishes MainActivity so
                // it leaves the back stack.
                activity.securityHelper
                    .prefs.edit().clear().apply(); activity.startActivity(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    )
                ); activity.finish()
            }

            11 -> {
                // A null or empty token sends the browser to the plain login URL; otherwise the
                // token is appended as a query parameter of the other URL.
                val token = activity.securityHelper.getToken()
                val targetUrl = if (token.isNullOrEmpty()) "https://app.example/login" else "https://app.example/auth/autologin?token=$token"
                // startActivity throws when no app can handle ACTION_VIEW for the URI; the catch
                // turns that, and any other exception, into a snackbar.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(targetUrl)
                        )
                    )
                } catch (e: Exception) {
                    ThemeHelper.showSnackbar(activity, "Unable to open browser", null)
                }
            }

            12 -> activity.switchTab(
                R.id.nav_genre,
                true
            )
            13 -> activity.switchTab(R.id.nav_genre, true)
            14 -> {
                // Types 14 and 15 behave the same: signed-in users get the picker filtered to
                // image MIME types, and the result goes to whatever callback pickImageLauncher was
                // registered with.
                if (activity.securityHelper.isLoggedIn()
                ) activity.pickImageLauncher.launch("image/*") else ThemeHelper.showSnackbar(
                    activity,
                    "Please log in first",
                    null
                )
            }

            15 -> {
                if (activity.securityHelper.isLoggedIn()
                ) activity.pickImageLauncher.launch("image/*") else ThemeHelper.showSnackbar(
                    activity,
                    "Please log in first",
                    null
                )
            }

            16 -> activity.switchTab(R.id.nav_library, true)
            17 -> activity.startActivity(Intent(activity, GemsDetailsActivity::class.java))
            18 -> activity.startActivity(
                Intent(
                    activity,
                    StreakCalendarActivity::class.java
                )
            )

            // Type 19 only sets the sticky reading card to GONE; nothing is stored here.
            19 -> activity.binding.cardStickyReading.visibility = View.GONE
            20 -> activity.startActivity(
                Intent(
                    activity,
                    StreakCalendarActivity::class.java
                )
            )

            21 -> activity.startActivity(Intent(activity, StoreActivity::class.java))
            22 -> activity.startActivity(
                Intent(
                    activity,
                    UnlockedNovelsActivity::class.java
                )
            )

            else -> activity.toggleDrawer()
        }
    }
}
