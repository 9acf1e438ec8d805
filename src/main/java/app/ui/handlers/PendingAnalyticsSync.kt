package app.ui.handlers

import android.content.Context
import android.content.SharedPreferences
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity

/**
 * Pushes cached reading analytics for each pending novel; ids still unsent are written back to
 * "pending_novels".
 */
class PendingAnalyticsSync constructor(
    private val pendingSet: Set<String>?,
    private val readDatesSet: Set<String>,
    private val readerActivity: ReaderActivity,
    private val authToken: String,
    private val preferences: SharedPreferences
) {

    //Sync pending reading analytics to the server
    suspend fun sync() {
        //Pull the set of novel IDs that still have unsynced data
        val novelsMutable = HashSet(pendingSet ?: setOf())

        //Convert the set of dates to a quoted-comma string for the JSON array
        val distinctDates = readDatesSet.toList()
        // For dates a and b this yields "a","b"; an empty set yields an empty string, so the array
        // is [].
        val datesStr = distinctDates.joinToString(",") { "\"$it\"" }

        // The date-only update is sent for the reader's current novel, with zero time spent and
        // zero completion.
        if (novelsMutable.isEmpty() && distinctDates.isNotEmpty()) {
            //Edge-case: novel list is empty but we have pending dates → submit a date-only update
            try {
                val novelId = readerActivity.novelId
                val lastPage = readerActivity.getSavedPage()
                val payload = """
                        {
                            "novel_id": $novelId,
                            "time_spent": 0,
                            "last_page": $lastPage,
                            "completion_percent": 0,
                            "read_dates": [$datesStr]
                        }
                    """.trimIndent()
                NetworkClient.postJson("/api/mobile/analytics/update", payload, authToken)
            } catch (e: Exception) { e.printStackTrace(); return }
            //Clear the pending-dates stash after a successful push
            try {
                preferences.edit().remove("pending_read_dates").apply()
            } catch (e: Exception) { e.printStackTrace(); return }
        }
        //Push analytics for every novel that has unsynced data
        val iterator = novelsMutable.iterator()
        while (iterator.hasNext()) {
            val novelIdStr = iterator.next()
            // Non-numeric ids are skipped but never removed, so they are written back and met
            // again on every sync.
            val novelId = novelIdStr.toIntOrNull() ?: continue
            val localKey = novelId
            //Read cached analytics from SharedPreferences
            val timeSpent = preferences.getInt("time_spent_$localKey", 0)
            val lastPage = preferences.getInt("last_page_$localKey", 0)
            val completionPercent = preferences.getInt("completion_percent_$localKey", 0)
            //Load bookmarked pages for this novel
            val myPrefs = readerActivity.getSharedPreferences("melvevik_bookmarks_$localKey", Context.MODE_PRIVATE)
            val bookmarksStr = myPrefs.getStringSet("bookmarks", null)
            // Non-numeric bookmark entries are dropped; a missing set gives an empty array.
            val bookmarks = bookmarksStr?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            val bookmarksJoined = bookmarks.joinToString(",")

            // When any date is pending, every novel sends the same read_dates list, even with zero
            // time spent.
            if (timeSpent > 0 || distinctDates.isNotEmpty()) {
                //Submit analytics for this novel (includes any pending unsynced dates)
                try {
                    val payload = """
                        {
                            "novel_id": $localKey,
                            "time_spent": $timeSpent,
                            "last_page": $lastPage,
                            "completion_percent": $completionPercent,
                            "read_dates": [$datesStr],
                            "bookmarked_pages": [$bookmarksJoined]
                        }
                    """.trimIndent()
                    NetworkClient.postJson("/api/mobile/analytics/update", payload, authToken)
                    //Clear local cache now that the data has been pushed
                    preferences.edit().apply {
                        this.remove("time_spent_$localKey")
                        this.remove("last_page_$localKey")
                        this.remove("completion_percent_$localKey")
                        //Ensure the dates stash is also removed if it hasn't been yet
                        this.remove("pending_read_dates")
                    }.apply()
                    //Remove this novel from the pending set
                    iterator.remove()
                } catch (e: Exception) {
                    // Novels already pushed were removed from the set; the failing one and the
                    // rest stay for the next attempt.
                    e.printStackTrace()
                    //Save the remaining novel set back to preferences for the next attempt
                    preferences.edit().putStringSet("pending_novels", novelsMutable).apply()
                    return
                }
            } else {
                //Nothing meaningful to submit for this novel — just remove from pending
                iterator.remove()
            }
        }

        //Persist whatever novel IDs remain unsynced
        preferences.edit().putStringSet("pending_novels", novelsMutable).apply()
    }
}
