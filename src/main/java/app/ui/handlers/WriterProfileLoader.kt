/*
 * Fetches one writer's profile as JSON with the stored auth token and fills the profile activity's
 * fields and views from it in a single suspend call. A reply without a true success flag shows its
 * message and stops. Otherwise the writer fields, stats, social links, images and an optional
 * pinned novel are bound in that order, and the rest of the parsing goes to a separate task on the
 * Default dispatcher. Any exception shows a generic network message, and the spinner is hidden in
 * every outcome.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.NovelItem
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.WriterProfileActivity
import app.util.RankTables
import app.util.ThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WriterProfileLoader(private val activity: WriterProfileActivity) {

    /**
     * Every view update before the withContext switch runs on the caller's dispatcher, so this has
     * to be called from a main-thread coroutine.
     */
    suspend fun load() {
        try {
            val token = activity.securityHelper.getAuthToken()
            val url = "/api/mobile/writer-profile?writer_id=${activity.writerId}"
            val jsonStr = NetworkClient.getJson(url, token)

            val jsonObj = JSONObject(jsonStr)
            // A missing flag counts as failure, so that reply shows its message, or the default
            // text, and skips all binding. The finally block still hides the spinner.
            if (!jsonObj.optBoolean("success", false)) {
                val msg = jsonObj.optString("message", "Failed to load profile")
                ThemeHelper.showMessage(activity, msg)
                return
            }

            // Unlike the opt calls, getJSONObject throws when "writer" is absent, which lands in
            // the catch and shows the network message.
            val writer = jsonObj.getJSONObject("writer")
            activity.writerName = writer.optString("name", "Author")
            activity.writerUsername = writer.optString("username", "")
            activity.writerFollowersCount = writer.optInt("followers_count", 0)
            activity.isFollowing = writer.optBoolean("is_following", false)

            // Bind headers
            activity.binding.txtWriterName.text = activity.writerName
            // A missing username still yields a lone "@".
            activity.binding.txtWriterUsername.text = "@${activity.writerUsername}"
            activity.binding.txtWriterBio.text = writer.optString("bio", "Passionate storyteller on MelveVik.")
            activity.binding.txtFullAboutBio.text = writer.optString("bio", "Passionate storyteller on MelveVik.")
            activity.binding.txtWriterTitle.text = activity.writerName

            // Stats Dashboard Binding
            activity.binding.txtStatFollowers.text = activity.formatCount(activity.writerFollowersCount)
            activity.binding.txtStatFollowing.text = activity.formatCount(writer.optInt("following_count", 0))
            activity.binding.txtStatViews.text = activity.formatCount(writer.optInt("total_views", 0))
            // With no avg_rating key this shows "4.8 ★" rather than an empty value.
            activity.binding.txtStatAvgRating.text = "${writer.optDouble("avg_rating", 4.8)} ★"
            activity.binding.txtStatTotalRatings.text = activity.formatCount(writer.optInt("total_ratings", 0))
            activity.binding.txtStatBooks.text = "${writer.optInt("books_count", 0)}"
            activity.binding.txtStatChapters.text = "${writer.optInt("chapters_count", 0)}"
            activity.binding.txtStatLists.text = "${writer.optInt("reading_lists_count", 0)}"
            activity.binding.txtStatTotalReads.text = activity.formatCount(writer.optInt("total_reads", 0))

            // Writer rank derived from the number of books
            val currentRank = RankTables.writerRankFor(writer.optInt("books_count", 0))
            // This is launched without being awaited, so the avatar loader runs alongside the
            // remaining binding and falls outside this method's try/catch and finally.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                writerAvatarLoader(activity, currentRank)
            }

            activity.binding.txtWriterJoinDate.text = "📅 " + writer.optString("join_date_formatted", "Joined 2023")
            activity.binding.txtWriterLanguage.text = "🌐 " + writer.optString("primary_language", "Urdu & English")
            activity.binding.txtWriterFrequency.text = "⚡ " + writer.optString("posting_frequency", "Daily Updates")
            activity.binding.txtWriterQuote.text = "\"" + writer.optString("featured_quote", "Words possess the power to transport souls.") + "\""

            // Social Links Binding
            val social = writer.optJSONObject("social_links")
            // Without a social_links object, the three URL fields keep their earlier values. With
            // one, each missing key becomes an empty string.
            if (social != null) {
                activity.socialInstagramUrl = social.optString("instagram", "")
                activity.socialTikTokUrl = social.optString("tiktok", "")
                activity.socialTwitterUrl = social.optString("website", "")
            }

            // This is called only after the follow state and follower count above have been
            // assigned.
            activity.updateFollowButton()

            // Load Avatar & Cover Profile Pictures
            val avatarUrl = writer.optString("profile_picture_url", "")
            // An empty avatar URL falls back to loadWriterData instead of an image load.
            if (avatarUrl.isNotEmpty()) {
                ThemeHelper.loadImage(avatarUrl, activity.binding.imgWriterAvatar, null, activity.lifecycleScope)
            } else {
                activity.loadWriterData()
            }

            val coverUrl = writer.optString("cover_image_url", "")
            if (!coverUrl.isNullOrEmpty()) {
                ThemeHelper.loadImage(coverUrl, activity.binding.imgWriterCover, null, activity.lifecycleScope)
            }

            // Pinned Featured Novel Mapping
            val pinned = jsonObj.optJSONObject("pinned_novel")
            // The card is shown or hidden on every call, so a reload without pinned_novel hides a
            // card shown earlier.
            if (pinned != null) {
                activity.binding.cardPinnedNovel.visibility = View.VISIBLE
                activity.binding.txtPinnedTitle.text = pinned.optString("title", "Featured Novel")
                activity.binding.txtPinnedCategory.text = pinned.optString("category", "Featured")
                activity.binding.txtPinnedDesc.text = pinned.optString("description", "Top featured book by author.")
                
                // With no rating key the text begins "⭐ 4.9".
                val stats = "⭐ ${pinned.optDouble("rating", 4.9)} • 👁 ${activity.formatCount(pinned.optInt("views", 0))} Views"
                activity.binding.txtPinnedStats.text = stats

                val pinCover = pinned.optString("cover_image_url", "")
                if (pinCover.isNotEmpty()) {
                    ThemeHelper.loadImage(pinCover, activity.binding.imgPinnedCover, null, activity.lifecycleScope)
                }

                // Store as pinned Novel Object
                activity.pinnedNovel = NovelItem(
                    id = pinned.optInt("id", 0),
                    title = pinned.optString("title", ""),
                    authorName = activity.writerName,
                    category = pinned.optString("category", "General"),
                    views = pinned.optInt("views", 0),
                    rating = pinned.optDouble("rating", 4.9),
                    coverImage = pinCover
                )
            } else {
                activity.binding.cardPinnedNovel.visibility = View.GONE
            }

            // Parse the rest of the response on a background thread
            withContext(Dispatchers.Default) {
                // This runs after all direct binding. The method resumes on the caller's
                // dispatcher once it returns, and then the finally block hides the spinner.
                WriterProfileParseTask(jsonObj, activity).run()
            }

        } catch (e: Exception) {
            // One generic message covers network, JSON and view errors alike.
            e.printStackTrace()
            ThemeHelper.showMessage(activity, "Network error. Please try again.")
        } finally {
            // This runs on success, on the early return for an unsuccessful reply, and after an
            // error.
            activity.binding.progressWriterLoading.visibility = View.GONE
        }
    }
}
