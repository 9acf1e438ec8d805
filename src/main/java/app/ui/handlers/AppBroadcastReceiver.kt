package app.ui.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.u_2
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.util.IntentConsumer
import app.fragment.ops.OperationBase
import app.util.ThemeHelper

/**
 * Receiver shared by several features; [type] selects the behaviour: theme changes on the
 * appearance screen, forwarding the intent, connectivity-triggered messaging sync, or
 * completing an operation.
 */
class AppBroadcastReceiver(
    private var target: Any?,
    private val type: Int
) : BroadcastReceiver() {

    /**
     * With a null target and type 2, onReceive does nothing, because the safe call never yields
     * true.
     */
    constructor() : this(null, 2)

    override fun onReceive(context: Context, intent: Intent) {
        // Each branch casts target without a check, so a target of the wrong kind throws
        // ClassCastException here.
        when (type) {
            0 -> {
                if (intent.action == "com.melvevik.app.ACTION_THEME_CHANGED") {
                    val activity = target as AppearanceActivity
                    ThemeHelper.applyWindowTheme(activity, activity.binding.root, true)
                    val themeId = intent.getStringExtra("theme_id")
                    // The window theme is reapplied even without a "theme_id" extra; highlighting
                    // needs one.
                    if (themeId != null) {
                        activity.highlightTheme(themeId)
                    }
                }
            }
            1 -> {
                val activity = target as IntentConsumer
                activity.handleIntent(intent)
            }
            2 -> {
                val rpcTask = target as u_2?
                if (rpcTask?.a() == true) {
                    // The second condition implies the first; level 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseMessaging", 3) ||
                        (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))
                    ) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    FirebaseMessaging.b(rpcTask, 0L)
                    // Unregistering and clearing target makes this a one-shot sync; a later
                    // delivery finds a null target and does nothing.
                    rpcTask.c.b.unregisterReceiver(this)
                    this.target = null
                }
            }
            else -> {
                val task = target as OperationBase
                task.complete()
            }
        }
    }
    
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3) ||
            (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        // Needs a u_2 target; a null or other target throws before registration.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (this.target as u_2).c.b.registerReceiver(this, filter)
    }
}
