/*
 * Receives FCM pushes and token refreshes. onMessageReceived checks the shared notifications
 * toggle, takes the title, body, novel id, cover URL and button label from the data payload,
 * falling back to the notification block and then to fixed defaults, and hands them to
 * showNotification on an IO coroutine. showNotification builds a tap intent into MainActivity,
 * renders Arabic-script text in the bundled Urdu font, adds the cover bitmap when it loads, and
 * posts on the melvevik_alerts channel. onNewToken stores the token, subscribes to the all topic
 * and posts the token to the backend with any saved auth token.
 */
package com.melvevik.app.services

import listeners.DialogActionListener
import callbacks.DispatchLambda
import display.EdgeToEdgeHelper
import app.util.ThemeHelper
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.work.CustomTypefaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 🔔 MelveVik Firebase Cloud Messaging (FCM) Receiver Service
 * Captures novel alerts/update notifications received via FCM.
 */
class NovelsFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Returns true as soon as any one character falls in the Arabic, Arabic Supplement or Arabic
     * presentation-form blocks, so mixed Latin and Urdu text matches too; an empty string returns
     * false.
     */
    private fun containsUrdu(text: String): Boolean {
        val urduPattern = "[\u0600-\u06FF\u0750-\u077F\uFB50-\uFDFF\uFE70-\uFEFF]"
        val p = java.util.regex.Pattern.compile(urduPattern)
        val m = p.matcher(text)
        return m.find()
    }

    /**
     * One span covers the whole text; if the font asset fails to load, the exception is printed
     * and the plain text is returned, just as for text with no Arabic-script characters.
     */
    private fun getUrduSpannable(context: Context, text: String): CharSequence {
        if (containsUrdu(text)) {
            val spannable = SpannableString(text)
            try {
                val typeface = android.graphics.Typeface.createFromAsset(context.assets, "fonts/urdu/Urdu Jameel.ttf")
                spannable.setSpan(
                    CustomTypefaceSpan(typeface),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return text
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val context = applicationContext
        val prefs = context.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
        val isEnabled = prefs.getBoolean("notifications_enabled", true)

        if (!isEnabled) {
            return // Notifications turned off in settings
        }

        val data = remoteMessage.data
        val notification = remoteMessage.notification

        // Extract message title, body, novel ID, cover image, and button text
        val title = data["title"] ?: notification?.title ?: "MelveVik Alert 📚"
        // Data-payload keys win over the notification block, message is tried before body, and the
        // fixed string is used only when all three are missing.
        val body = data["message"] ?: data["body"] ?: notification?.body ?: "New update available!"
        val novelIdStr = data["novel_id"]
        // A missing or non-numeric novel_id becomes 0, which later means no deep link and no
        // action button.
        val novelId = novelIdStr?.toIntOrNull() ?: 0
        val imageUrl = data["cover_image"]
        val buttonText = data["button_text"] ?: "Read Now"

        // The id is the current millisecond clock modulo 10000, so 0 to 9999; for example
        // 1700000012345 gives 2345. The same value is the PendingIntent request code below.
        val notificationId = (System.currentTimeMillis() % 10000).toInt()

        // showNotification is a suspend function and loads the cover image from its URL, so it
        // runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            showNotification(notificationId, title, body, novelId, imageUrl, buttonText)
        }
    }

    private suspend fun showNotification(notificationId: Int, title: String, body: String, novelId: Int = 0, imageUrl: String? = null, buttonText: String = "Read Now") {
        val context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val channelId = "melvevik_alerts"
        
        EdgeToEdgeHelper.apply(context)

        val intent = Intent(context, com.melvevik.app.ui.MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK drops any
            // existing task so MainActivity starts fresh with these extras.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("novel_id", novelId)
            // The novel_id extra is always present, 0 when absent, but the deep link URI is set
            // only for a positive id.
            if (novelId > 0) {
                data = android.net.Uri.parse("melvevik://read/novel/$novelId")
            }
        }
        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting
        // another notification's extras; FLAG_IMMUTABLE is added only from API 23, where it
        // exists.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // Convert Urdu strings to SpannableStrings with Urdu custom font if needed
        val urduTitle = getUrduSpannable(context, title)
        val urduBody = getUrduSpannable(context, body)

        // On Android 8 and later the channel's settings govern importance, sound and vibration;
        // the priority and defaults set here take effect on earlier versions.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_books)
            .setContentTitle(urduTitle)
            .setContentText(urduBody)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Show on lock screen
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Load cover image and set as large icon and big picture if URL is provided
        if (!imageUrl.isNullOrEmpty()) {
            // Any failure while loading the image is printed and the notification is still posted,
            // as text only.
            try {
                val bitmap = ThemeHelper.loadBitmap(context, imageUrl)
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                    // Passing null to bigLargeIcon hides the large icon while expanded so the
                    // cover is not shown twice; the cast selects the Bitmap overload.
                    builder.setStyle(androidx.core.app.NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as android.graphics.Bitmap?)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add action button if novelId is present
        if (novelId > 0 && buttonText.isNotEmpty()) {
            // The button reuses the content PendingIntent, so it and a tap on the body open the
            // same novel; an empty button_text in the payload suppresses the button.
            val urduButtonText = getUrduSpannable(context, buttonText)
            builder.addAction(
                0, // No icon
                urduButtonText,
                pendingIntent
            )
        }

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, builder.build())
    }

    override fun onNewToken(token: String) {
        val context = applicationContext
        val prefs = context.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
        // The FCM token goes to melvevik_prefs via an asynchronous apply(), while the auth token
        // is read from melvevik_secure_prefs.
        prefs.edit().putString("fcm_token", token).apply()

        // Each token refresh subscribes to the all topic again; the subscription result is not
        // awaited.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        // Send token to backend
        sendTokenToBackend(token)
    }

    private fun sendTokenToBackend(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = applicationContext
                val prefs = context.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)
                // Register the network client callbacks before sending
                val appContext = context.applicationContext
                NetworkClient.onScreenshotsPolicyChanged = DispatchLambda(appContext, 7)
                NetworkClient.onUpgradeRequired = DialogActionListener(appContext, 6)
                // Null when no auth token has been saved, and passed to postJson as is.
                val authToken = prefs.getString("auth_token", null)

                val payload = JSONObject().apply {
                    put("fcm_token", token)
                    put("platform", "android")
                }

                // Any exception from building or sending the request is printed and dropped;
                // nothing here retries the upload.
                NetworkClient.postJson("/api/mobile/device-token", payload.toString(), authToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
