/*
 * Handles a broadcast according to the mode number fixed at construction. Mode 0 reapplies the
 * window theme on an appearance screen and highlights the theme named in the intent. Mode 1 hands
 * the whole intent to a consumer.
 */
package app.ui.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.util.IntentConsumer
import app.util.ThemeHelper

/**
 * Receiver shared by several features; [type] selects the behaviour: theme changes on the
 * appearance screen, or forwarding the intent.
 */
class AppBroadcastReceiver(
    private var target: Any?,
    private val type: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any type other than 0 or 1 ignores the broadcast. The target must be an
        // AppearanceActivity for 0 and an IntentConsumer for 1, or the cast throws.
        when (type) {
            0 -> {
                if (intent.action == "com.melvevik.app.ACTION_THEME_CHANGED") {
                    val activity = target as AppearanceActivity
                    ThemeHelper.applyWindowTheme(activity, activity.binding.root, true)
                    val themeId = intent.getStringExtra("theme_id")
                    if (themeId != null) {
                        activity.highlightTheme(themeId)
                    }
                }
            }
            1 -> {
                val activity = target as IntentConsumer
                activity.handleIntent(intent)
            }
        }
    }
}
