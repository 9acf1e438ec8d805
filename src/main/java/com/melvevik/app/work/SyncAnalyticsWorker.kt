/*
 * Uploads reading analytics queued in shared preferences, using a stored auth token. It fails
 * without a token and succeeds at once when nothing is queued. Otherwise it posts one JSON payload
 * per queued novel, or a novel_id 0 payload carrying only read dates, clearing stored figures
 * after each post. An exception saves the unsent ids and requests a retry.
 */
package com.melvevik.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class SyncAnalyticsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val sharedPref = context.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)

        val appContext = context.applicationContext
        // These callbacks are set before the token check, so they are registered even when the job
        // then fails.
        com.melvevik.app.network.NetworkClient.setOnScreenshotsPolicyChanged(callbacks.DispatchLambda(appContext, 7))
        com.melvevik.app.network.NetworkClient.setOnUpgradeRequired(listeners.DialogActionListener(appContext, 6))
        val token = sharedPref.getString("auth_token", null) ?: return Result.failure() // Not logged in

        val analyticsPref = context.getSharedPreferences("melvevik_offline_analytics", Context.MODE_PRIVATE)
        val pendingNovels = analyticsPref.getStringSet("pending_novels", null)
        val pendingDates = analyticsPref.getStringSet("pending_read_dates", null) ?: emptySet()

        if (pendingNovels.isNullOrEmpty() && pendingDates.isEmpty()) {
            return Result.success()
        }

        // Ids are removed from this copy as they sync, leaving the preference's own set untouched.
        val remainingNovels = pendingNovels?.let { HashSet(it) } ?: HashSet<String>()
        val datesList = pendingDates.toList()
        // Dates x and y become "x","y" inside the JSON array.
        val readDatesJson = datesList.joinToString(",") { "\"$it\"" }

        // Send read dates even if no time/progress is tracked
        if (remainingNovels.isEmpty() && datesList.isNotEmpty()) {
            // On failure here the dates stay queued and the job retries before any novel is tried.
            try {
                val payload = """
                    {
                        "novel_id": 0,
                        "time_spent": 0,
                        "last_page": 0,
                        "completion_percent": 0,
                        "read_dates": [$readDatesJson]
                    }
                """.trimIndent()
                com.melvevik.app.network.NetworkClient.postJson(
                    "/api/mobile/analytics/update",
                    payload,
                    token
                )
                analyticsPref.edit().remove("pending_read_dates").apply()
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.retry()
            }
        }

        val iterator = remainingNovels.iterator()
        while (iterator.hasNext()) {
            val idStr = iterator.next()
            // Safe parsing
            val novelId = idStr.toIntOrNull() ?: continue
            
            val time = analyticsPref.getInt("time_spent_$novelId", 0)
            val page = analyticsPref.getInt("last_page_$novelId", 0)
            val percent = analyticsPref.getInt("completion_percent_$novelId", 0)

            val bookmarkPref = context.getSharedPreferences("melvevik_bookmarks_$novelId", Context.MODE_PRIVATE)
            val bookmarkedPages = bookmarkPref.getStringSet("bookmarks", null)?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            val bookmarksJson = bookmarkedPages.joinToString(",")

            // Only attempt to sync if there's substance
            if (time <= 0 && datesList.isEmpty()) {
                iterator.remove()
                continue
            }

            try {
                val payload = """
                    {
                        "novel_id": $novelId,
                        "time_spent": $time,
                        "last_page": $page,
                        "completion_percent": $percent,
                        "read_dates": [$readDatesJson],
                        "bookmarked_pages": [$bookmarksJson]
                    }
                """.trimIndent()

                com.melvevik.app.network.NetworkClient.postJson(
                    "/api/mobile/analytics/update",
                    payload,
                    token
                )

                // Clear local data for this novel upon successful synchronization
                analyticsPref.edit().apply {
                    remove("time_spent_$novelId")
                    remove("last_page_$novelId")
                    remove("completion_percent_$novelId")
                    // datesList was read up front, so later novels in this run still send the same
                    // dates.
                    remove("pending_read_dates") // Clear shared dates queue after first success
                    apply()
                }
                iterator.remove()
            } catch (e: Exception) {
                e.printStackTrace()
                // Save failed ones back and force a retry
                analyticsPref.edit().putStringSet("pending_novels", remainingNovels).apply()
                return Result.retry()
            }
        }

        // Keep what wasn't synced
        analyticsPref.edit().putStringSet("pending_novels", remainingNovels).apply()
        return Result.success()
    }
}
