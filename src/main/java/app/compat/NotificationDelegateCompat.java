package app.compat;

import android.app.NotificationManager;

/**
 * API 29 notification delegate switch used when Firebase proxy notifications are turned on or off.
 * Callers must check the running SDK level first.
 */
public final class NotificationDelegateCompat
{
    private NotificationDelegateCompat()
    {
    }

    /** Lets Google Play services post notifications on this app's behalf. */
    public static void enableProxyDelegate(NotificationManager manager)
    {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void disableProxyDelegate(NotificationManager manager)
    {
        manager.setNotificationDelegate(null);
    }
}
