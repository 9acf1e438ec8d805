/*
 * Fetches the signed-in user's profile with the stored auth token, fills the profile header and
 * stat views from it, and writes the same values back to local storage. Streak and reading-time
 * fields fall back to values already stored in prefs, so a response that omits them keeps the old
 * numbers instead of zeroing them. Any exception from the network call or JSON parsing is caught
 * and only printed.
 */
package app.ui.handlers

import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import app.util.ThemeHelper
import org.json.JSONObject

/** Fetches `/api/mobile/profile` and populates the profile header + stats cards. */
class LoadProfileJob(private val activity: MainActivity) {
    suspend fun run() {
        try {
            val token = activity.securityHelper.getAuthToken()
            // Without a token, no request is made and nothing on screen changes.
            if (token.isNullOrEmpty()) return

            val response = NetworkClient.getJson("/api/mobile/profile", token)
            val json = JSONObject(response)

            // A missing or false success flag skips every update and save. If success is true but
            // user is absent, getJSONObject throws and control lands in the catch.
            if (json.optBoolean("success", false)) {
                val user = json.getJSONObject("user")
                val name = user.optString("name", "MelveVik Reader")
                val email = user.optString("email", "reader@app.example")
                val coins = user.optInt("coins", 0)
                val gems = user.optInt("gems", 0)
                val booksCount = json.optInt("bookshelf_count", 0)
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case yields a null URL rather than a string.
                val profilePicUrl: String? = if (user.isNull("profile_picture_url")) null else user.getString("profile_picture_url")

                val binding = activity.binding
                binding.txtMeUsername.text = name
                binding.txtMeEmail.text = email
                // The coin and book counters animate up from 0 to the fetched values. Gems are set
                // directly as formatted text, with no animation.
                ThemeHelper.animateCount(binding.txtMeCoinsCount, 0, coins, 1000)
                ThemeHelper.animateCount(binding.txtMeBooksCount, 0, booksCount, 1000)
                binding.txtMeStatsCoinsVal.text = MainActivity.formatCount(gems)
                ThemeHelper.animateCount(binding.txtMeStatsBooksVal, 0, booksCount, 1000)
                activity.loadAvatar(profilePicUrl)

                val username = user.optString("username", "")
                val accountId = user.optString("account_id", "")
                val mobileNumber = user.optString("mobile_number", "")
                val mobileVerified = user.optBoolean("mobile_verified", false)
                val dob = if (user.isNull("dob")) "" else user.getString("dob")
                val gender = if (user.isNull("gender")) "" else user.getString("gender")
                val city = if (!user.isNull("city")) user.getString("city") else ""

                // Each default is the value already in prefs. For example, with a stored longest
                // streak of 5 and the key absent, longest is 5, and the save below rewrites 5. A
                // daily goal with nothing stored becomes 1200.
                val cur = user.optInt("reading_streak_current", activity.securityHelper.storedStreak())
                val longest = user.optInt("reading_streak_longest", activity.securityHelper.prefs.getInt("user_streak_longest", 0))
                val dailyGoal = user.optInt("daily_reading_goal", activity.securityHelper.prefs.getInt("user_daily_goal", 1200))
                val todayTime = user.optInt("today_reading_time", activity.securityHelper.prefs.getInt("user_today_read_time", 0))
                val totalTime = user.optInt("total_reading_time", activity.securityHelper.prefs.getInt("user_total_read_time", 0))
                // optJSONArray gives null when the key is missing or not an array. The set
                // collapses duplicate dates.
                val weeklyDatesArr = user.optJSONArray("weekly_read_dates")
                val weeklyDates = mutableSetOf<String>()
                if (weeklyDatesArr != null) {
                    for (i in 0 until weeklyDatesArr.length()) weeklyDates.add(weeklyDatesArr.getString(i))
                }

                activity.securityHelper.saveProfile(name, email, username, accountId, mobileNumber, mobileVerified, coins, gems, booksCount, profilePicUrl, dob, gender, city)
                activity.securityHelper.saveStreak(cur, longest)
                activity.securityHelper.prefs.edit().putInt("user_daily_goal", dailyGoal).apply()
                activity.securityHelper.prefs.edit().putInt("user_today_read_time", todayTime).apply()
                activity.securityHelper.prefs.edit().putInt("user_total_read_time", totalTime).apply()
                activity.securityHelper.prefs.edit().putString("user_referral_code", user.optString("referral_code", "")).apply()
                // An empty or missing list leaves the previously saved weekly dates untouched.
                if (weeklyDates.isNotEmpty()) activity.securityHelper.saveWeeklyReadDates(weeklyDates)

                // Runs after the saves, so the streak dates read back from securityHelper come
                // after this response's writes.
                activity.updateStreak(cur, activity.securityHelper.getStreakDates())
                activity.updateDailyGoal(todayTime, dailyGoal)
            }
        } catch (e: Exception) {
            // Failures are only logged. Views already set before the error keep their new values.
            e.printStackTrace()
        }
    }
}
