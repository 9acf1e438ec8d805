/*
 * A background job that polls an updates endpoint and posts at most four notifications per run: a
 * new novel, a new episode, a promotion limited to one a day, and a server-defined custom notice.
 * doWork reads the last-seen ids and the last promo time from shared preferences and compares them
 * with the JSON response. It calls showNotification for each newer item and saves the new marks
 * through one editor, applied at the end. showNotification builds a deep-linking PendingIntent,
 * gives any text containing Urdu the font span through getUrduSpannable, and can attach a cover
 * bitmap. The companion's sendTestNotification registers the alert channel and posts a fixed test
 * notice.
 */
package com.melvevik.app.work

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity

import app.util.ThemeHelper

import org.json.JSONObject

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private fun containsUrdu(text: String): Boolean {
        // Unicode ranges for Urdu/Arabic characters
        val pattern = Pattern.compile("[\\u0600-\\u06FF\\u0750-\\u077F\\uFB50-\\uFDFF\\uFE70-\\uFEFF]")
        // find() is used, not matches(), so a single Urdu or Arabic character anywhere in the text
        // is enough, while pure Latin text such as "abc" returns false.
        return pattern.matcher(text).find()
    }

    /**
     * Returns the string unchanged when it contains no Urdu or when the font asset fails to load,
     * so callers get displayable text in every case.
     */
    private fun getUrduSpannable(context: Context, text: String): CharSequence {
        if (!containsUrdu(text)) {
            return text
        }
        val spannable = SpannableString(text)
        try {
            val tf = Typeface.createFromAsset(context.assets, "fonts/urdu/Urdu Jameel.ttf")
            // The span runs from 0 to the full length, and EXCLUSIVE_EXCLUSIVE stops it from
            // spreading over text later inserted at either end.
            spannable.setSpan(CustomTypefaceSpan(tf), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return text
        }
        return spannable
    }

    /**
     * Returns true only when a process named exactly like the package reports
     * IMPORTANCE_FOREGROUND; a null process list counts as not in the foreground.
     */
    private fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        for (processInfo in runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                processInfo.processName == packageName
            ) {
                return true
            }
        }
        return false
    }

    private suspend fun showNotification(
        id: Int,
        title: String,
        message: String,
        novelId: Int = 0,
        coverImage: String? = null,
        actionText: String = "Read Now"
    ) {
        val context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        display.EdgeToEdgeHelper.apply(context)

        // Intent for opening MainActivity
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops any
        // activities already stacked in it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // novel_id is always put, as 0 when there is no novel, but the deep-link data is set only
        // for positive ids; for example, 42 gives a URI ending in /novel/42.
        intent.putExtra("novel_id", novelId)
        if (novelId > 0) {
            val deepLinkUri = Uri.parse("melvevik://read/novel/$novelId")
            intent.data = deepLinkUri
        }
        // The notification id doubles as the request code, which keeps each kind's PendingIntent
        // distinct, so FLAG_UPDATE_CURRENT only refreshes the extras of the one with the same id.
        // FLAG_IMMUTABLE is added from API 23.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        // Apply the Urdu font where the text contains Urdu
        val titleSpanned = getUrduSpannable(context, title)
        val messageSpanned = getUrduSpannable(context, message)

        // Basic notification builder
        val builder = NotificationCompat.Builder(context, "melvevik_alerts")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(titleSpanned)
            .setContentText(messageSpanned)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // If there's a cover image url, fetch it and use it as large icon and big picture
        if (!coverImage.isNullOrEmpty()) {
            // A failure while loading the cover is logged and swallowed, so the notification is
            // still posted without an image.
            try {
                val bitmap: Bitmap? = ThemeHelper.loadBitmap(context, coverImage)
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                    // Big picture style
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?)
                    // Passing null to bigLargeIcon hides the large icon while the picture is
                    // expanded, so the cover does not appear twice.
                    builder.setStyle(bigPictureStyle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Add One-Tap Action button
        if (novelId > 0 && actionText.isNotEmpty()) {
            // The button is added only for a positive novel id and reuses the content
            // PendingIntent, so tapping it opens the same deep link; the icon value 0 means no
            // icon.
            val actionSpanned = getUrduSpannable(context, actionText)
            builder.addAction(0, actionSpanned, pendingIntent)
        }

        // Because each kind posts under a fixed id, a newer notice replaces the earlier one of the
        // same kind instead of stacking.
        notificationManager.notify(id, builder.build())
    }

    /**
     * When the user has turned notifications off (they default to on), the run reports success
     * without touching the network.
     */
    override suspend fun doWork(): Result {
        val prefs = applicationContext.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)
        val notificationsEnabled = prefs.getBoolean("notifications_enabled", true)
        if (!notificationsEnabled) {
            return Result.success()
        }

        // These marks make each item notify only once, since an item is shown only when its id is
        // above the stored one.
        val lastSeenNovelId = prefs.getInt("last_novel_id", 0)
        val lastSeenEpisodeId = prefs.getInt("last_episode_id", 0)
        val lastPromoTimestamp = prefs.getLong("last_promo_time", 0L)

        // Any exception, whether from the network or from JSON parsing, is logged and becomes
        // Result.failure(); editor.apply() is then skipped, so no marks are saved from that run.
        return try {
            val responseStr = NetworkClient.getJson("/api/mobile/updates")
            val json = JSONObject(responseStr)

            val success = json.optBoolean("success", false)
            // A missing or false success flag fails the run before any mark is changed.
            if (!success) return Result.failure()

            val editor = prefs.edit()

            // 1. Check for New Novel
            val latestNovel = json.optJSONObject("latest_novel")
            if (latestNovel != null) {
                val nid = latestNovel.optInt("id", 0)
                val ntitle = latestNovel.optString("title", "")
                val nauthor = latestNovel.optString("author_name", "Unknown")
                val ncover = latestNovel.optString("cover_image", "")
                val ndesc = latestNovel.optString("description", "")

                // nid > 0 excludes the optInt default of 0. For example, with 10 stored, a
                // received 12 notifies and stores 12, while a received 10 does nothing.
                if (nid > 0 && nid > lastSeenNovelId) {
                    // An empty description falls back to a line naming the author.
                    val publishMsg = if (ndesc.isNotEmpty()) ndesc else "By $nauthor - Read now in MelveVik!"
                    showNotification(1001, ntitle, publishMsg, nid, ncover, "Check It Out")
                    editor.putInt("last_novel_id", nid)
                }
            }

            // 2. Check for New Episode
            val latestEpisode = json.optJSONObject("latest_episode")
            if (latestEpisode != null) {
                val eid = latestEpisode.optInt("id", 0)
                val enovelId = latestEpisode.optInt("novel_id", 0)
                val enovelTitle = latestEpisode.optString("novel_title", "")
                val eepisodeTitle = latestEpisode.optString("title", "")
                val ecover = latestEpisode.optString("novel_cover_image", "")

                if (eid > 0 && eid > lastSeenEpisodeId) {
                    val publishMsg = "New chapter uploaded for \"$enovelTitle\""
                    // The notice opens the parent novel through novel_id, not the episode itself,
                    // and id 1002 keeps it separate from the new-novel notice, which uses 1001.
                    showNotification(1002, eepisodeTitle, publishMsg, enovelId, ecover, "Read with One Tap!")
                    editor.putInt("last_episode_id", eid)
                }
            }

            // 3. Check for Promotional (Recommended) notification (1 per day)
            val currentTime = System.currentTimeMillis()
            val twentyFourHoursInMillis = TimeUnit.DAYS.toMillis(1)

            // More than 24 hours must pass, strictly. The stored time defaults to 0, so the first
            // run qualifies, while a run 23 h 59 min after the last promo skips this section.
            if (currentTime - lastPromoTimestamp > twentyFourHoursInMillis) {
                val promoNovel = json.optJSONObject("promotional_novel")
                if (promoNovel != null) {
                    val pid = promoNovel.optInt("id", 0)
                    val ptitle = promoNovel.optString("title", "")
                    val pauthor = promoNovel.optString("author_name", "Unknown")
                    val pdesc = promoNovel.optString("description", "")
                    val pcover = promoNovel.optString("cover_image", "")

                    val promoMsg = "Recommended read by $pauthor: $pdesc"
                    showNotification(1003, ptitle, promoMsg, pid, pcover, "Check It Out")
                    // The timestamp advances only when a promo object was present, so a response
                    // without one lets the next run try again.
                    editor.putLong("last_promo_time", currentTime)
                }
            }

            // 4. Check for Custom Notification
            val custom = json.optJSONObject("custom_notification")
            if (custom != null) {
                val cid = custom.optInt("id", 0)
                val ctitle = custom.optString("title", "")
                val cmsg = custom.optString("message", "")
                val cnovelId = custom.optInt("novel_id", 0)
                val ccover = custom.optString("cover_image", "")

                val lastCustomId = prefs.getInt("last_custom_notification_id", 0)
                if (cid > 0 && cid > lastCustomId) {
                    // Adding 2000 gives each custom id its own notification id; for example, 5
                    // becomes 2005, so several custom notices can coexist, and any positive cid
                    // stays above 1001–1003.
                    showNotification(2000 + cid, ctitle, cmsg, cnovelId, ccover, "Check It Out")
                    editor.putInt("last_custom_notification_id", cid)
                }
            }

            // The updated marks are written together and asynchronously, and only after every
            // section has run without throwing.
            editor.apply()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        // Sends an immediate test notification to verify that alerts work on the device
        fun sendTestNotification(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. This registers the channel id that both builders
            // use, with high importance, lights, vibration, a badge and the default notification
            // sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "melvevik_alerts",
                    "MelveVik Alerts",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableLights(true)
                channel.lightColor = Color.WHITE
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.setSound(
                    android.provider.Settings.System.DEFAULT_NOTIFICATION_URI,
                    android.media.AudioAttributes.Builder()
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                notificationManager.createNotificationChannel(channel)
            }

            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // 9999 serves as both request code and notification id, so repeated tests replace one
            // another.
            val pendingIntent = PendingIntent.getActivity(
                context, 9999, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
            )

            // These are fixed plain strings, so getUrduSpannable is not applied to them.
            val titleSpanned = "MelveVik Alerts Active! 📚"
            val messageSpanned = "Notifications are working perfectly. You will receive instant alerts for new novel releases and chapter updates."

            val builder = NotificationCompat.Builder(context, "melvevik_alerts")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(titleSpanned)
                .setContentText(messageSpanned)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            notificationManager.notify(9999, builder.build())
        }
    }
}
