package display

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.Window
import androidx.core.view.WindowCompat

/** Window edge-to-edge switches and the app's alert notification channel. */
object EdgeToEdgeHelper {
    const val ALERT_CHANNEL_ID = "melvevik_alerts"

    @JvmStatic
    fun setFitsSystemWindows(window: Window, fits: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }

    /** With [enabled] the content draws behind the system bars. */
    @JvmStatic
    fun enable(window: Window, enabled: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !enabled)
    }

    /** Makes sure the "melvevik_alerts" channel that push and worker notifications post to exists. */
    @JvmStatic
    fun apply(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(ALERT_CHANNEL_ID) != null) return
        val channel = NotificationChannel(ALERT_CHANNEL_ID, "MelveVik Alerts", NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        manager.createNotificationChannel(channel)
    }
}
