/*
 * Turns a writer profile JSON object into the three lists the profile screen shows, then passes
 * them to writerProfileRefreshTask on the main dispatcher. Each novel becomes a NovelItem whose
 * author name and id come from the activity rather than the JSON. Achievements and activities are
 * kept as raw JSONObjects. Parsing runs on the caller's dispatcher, and only the final hand-off
 * switches to Main.
 */
package app.ui.handlers

import app.model.NovelItem
import com.melvevik.app.ui.WriterProfileActivity
import org.json.JSONArray
import org.json.JSONObject

class WriterProfileParseTask(
    private val profileJson: JSONObject,
    private val activity: WriterProfileActivity
) {
    suspend fun run() {
    val authorNovels = java.util.ArrayList<NovelItem>()
    // A missing or non-array field gives an empty list instead of an error. The other two arrays
    // follow the same rule.
    val novelsArr = profileJson.optJSONArray("novels") ?: JSONArray()
    for (i in 0 until novelsArr.length()) {
        // getJSONObject, getInt and getString throw JSONException on a missing or wrongly typed
        // entry, which stops the whole parse before anything is shown.
        val obj = novelsArr.getJSONObject(i)
        val id = obj.getInt("id")
        val title = obj.getString("title")
        val slug = obj.optString("slug", "")
        val author = activity.writerName
        val wId = activity.writerId
        val category = obj.optString("category", "General")
        val price = obj.optDouble("price", 0.0)
        // Without is_free, the flag is inferred from price: a missing price reads as 0.0 and
        // counts as free, while 2.5 counts as paid.
        val isFree = obj.optBoolean("is_free", price <= 0.0)
        // An empty cover URL is stored as null rather than as an empty string.
        val coverUrl = obj.optString("cover_image_url", "").takeIf { it.isNotEmpty() }
        val isPurchased = obj.optBoolean("is_purchased", false)
        val hasAccess = obj.optBoolean("has_access", false)
        val views = obj.optInt("views", 0)
        // A missing rating defaults to 4.8, not 0.
        val rating = obj.optDouble("rating", 4.8)
        val reviewsCount = obj.optInt("reviews_count", 0)

        authorNovels.add(
            NovelItem(
                id = id,
                title = title,
                slug = slug,
                authorName = author,
                authorId = wId,
                category = category,
                price = price,
                isFree = isFree,
                coverImage = coverUrl,
                isPurchased = isPurchased,
                hasAccess = hasAccess,
                views = views,
                rating = rating,
                reviewsCount = reviewsCount
            )
        )
    }

    val achievements = java.util.ArrayList<JSONObject>()
    val achArr = profileJson.optJSONArray("achievements") ?: JSONArray()
    for (i in 0 until achArr.length()) {
        achievements.add(achArr.getJSONObject(i))
    }

    val milestones = java.util.ArrayList<JSONObject>()
    // Reads activities first and falls back to posts. When activities is present, posts is
    // ignored.
    val actArr = profileJson.optJSONArray("activities") ?: profileJson.optJSONArray("posts") ?: JSONArray()
    for (i in 0 until actArr.length()) {
        milestones.add(actArr.getJSONObject(i))
    }

    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        writerProfileRefreshTask(activity, authorNovels, achievements, milestones)
    }
    }
}
