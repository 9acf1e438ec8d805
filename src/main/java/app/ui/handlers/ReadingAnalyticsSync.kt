/*
 * Adds pending reading time to local counters and marks today's goal and streak, then posts the
 * session to the analytics endpoint. On success it overwrites the local streak and totals with the
 * server's values. The local update comes first, so the goal callback can fire without a network.
 * On a success response the "pending_read_dates" key is removed. On any exception, the time, last
 * page and completion are queued per novel and today's date is recorded. A response whose success
 * is false changes nothing further and queues nothing.
 */
package app.ui.handlers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import org.json.JSONObject
import security.SecurityHelper

suspend fun readingAnalyticsSync(
        timeSpentPending: Int,
        activity: ReaderActivity,
        todayDate: String,
        lastPage: Int,
        completionPercent: Int,
        readDatesStr: String,
        bookmarksStr: String,
        portalSecret: String,
        prefs: SharedPreferences
) {
    // Negative pending time becomes 0, which skips both the local update and the offline queue.
    val safeTime = timeSpentPending.coerceAtLeast(0)

    // Local streak update (local fallback)
    val secPrefs = SecurityHelper(activity, 4)
    val userPrefs = secPrefs.prefs
    if (safeTime > 0) {
        val todayRead = userPrefs.getInt("user_today_read_time", 0) + safeTime
        val totalRead = userPrefs.getInt("user_total_read_time", 0) + safeTime
        userPrefs.edit().putInt("user_today_read_time", todayRead).apply()
        userPrefs.edit().putInt("user_total_read_time", totalRead).apply()

        val goal = userPrefs.getInt("user_daily_goal", 1200)
        val readDates = secPrefs.loadReadDates().toMutableSet()
        var localGoalJustMet = false
        // Example: goal 1200, earlier total 1100, safeTime 150, so todayRead is 1250. If todayDate
        // is not yet stored, the streak goes up by one. Later calls on the same day find the date
        // and skip this block.
        if (todayRead >= goal && !readDates.contains(todayDate)) {
            readDates.add(todayDate)
            secPrefs.saveReadDates(readDates)

            val newCurrent = secPrefs.currentStreak() + 1
            val newLongest = maxOf(newCurrent, userPrefs.getInt("user_streak_longest", 0))
            secPrefs.saveStreak(newCurrent, newLongest)
            localGoalJustMet = true
        }
        if (localGoalJustMet) {
            // The goal callback is posted to the UI thread because this suspend function may run
            // on another thread.
            activity.runOnUiThread {
                activity.onReadingGoalReached()
            }
        }
    }

    try {
        // readDatesStr and bookmarksStr are inserted raw between brackets, so they must already be
        // comma-separated JSON values.
        val jsonBody = """
                    {
                        "novel_id": ${activity.novelId},
                        "time_spent": $safeTime,
                        "last_page": $lastPage,
                        "completion_percent": $completionPercent,
                        "read_dates": [$readDatesStr],
                        "bookmarked_pages": [$bookmarksStr]
                    }
                """.trimIndent()
        val respStr = NetworkClient.postJson("/api/mobile/analytics/update", jsonBody, portalSecret)

        // JSONObject throws on a body that is not JSON, which sends control to the catch block and
        // queues the data offline.
        val respJson = JSONObject(respStr)
        if (respJson.optBoolean("success", false)) {
            // Sync streak state from the server response back to local storage
            val streak = respJson.optJSONObject("streak")
            if (streak != null) {
                // Each streak field falls back to the current local value when the server leaves
                // it out.
                val current = streak.optInt("current", secPrefs.currentStreak())
                val longest = streak.optInt("longest", userPrefs.getInt("user_streak_longest", 0))
                val dailyGoal = streak.optInt("daily_goal", userPrefs.getInt("user_daily_goal", 1200))
                val todayReadTime = streak.optInt("today_reading_time", userPrefs.getInt("user_today_read_time", 0))

                secPrefs.saveStreak(current, longest)
                userPrefs.edit().putInt("user_daily_goal", dailyGoal).apply()
                userPrefs.edit().putInt("user_today_read_time", todayReadTime).apply()

                val weeklyReadDates = streak.optJSONArray("weekly_read_dates")
                if (weeklyReadDates != null) {
                    val dates = mutableSetOf<String>()
                    for (i in 0 until weeklyReadDates.length()) {
                        dates.add(weeklyReadDates.getString(i))
                    }
                    // Replaces the whole local read-date set with the server's weekly list.
                    secPrefs.saveReadDates(dates)
                }
            }

            val analytics = respJson.optJSONObject("analytics")
            if (analytics != null) {
                val total = analytics.optInt("overall_total_reading_time", userPrefs.getInt("user_total_read_time", 0))
                userPrefs.edit().putInt("user_total_read_time", total).apply()
            }
            prefs.edit().remove("pending_read_dates").apply()
        }
    } catch (e: Exception) {
        e.printStackTrace()

        // Queue local offline analytics if time metric exists
        if (safeTime > 0) {
            val offPrefs = activity.getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
            val pendingNovels = offPrefs.getStringSet("pending_novels", null)?.toMutableSet() ?: mutableSetOf()
            pendingNovels.add(activity.novelId.toString())

            // Time adds up across failed syncs, for example 300 queued plus 120 gives 420, while
            // last page and completion keep only the latest values.
            val existingTime = offPrefs.getInt("time_spent_" + activity.novelId, 0)
            offPrefs.edit {
                putStringSet("pending_novels", pendingNovels)
                putInt("time_spent_" + activity.novelId, existingTime + safeTime)
                putInt("last_page_" + activity.novelId, lastPage)
                putInt("completion_percent_" + activity.novelId, completionPercent)
            }
        }
        // Today's date is recorded here only on the failure path.
        activity.recordReadDate(todayDate)
    }
}
