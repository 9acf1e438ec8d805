/*
 * Turns one novel JSON object plus separately passed id, title, slug and cover into a NovelItem on
 * click, then opens NovelDetailsActivity with it under the "NOVEL_ITEM" extra. The conversion
 * happens lazily at click time, so parsing errors surface then and not when the listener is built.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.model.EpisodeItem
import app.model.NovelItem
import com.melvevik.app.ui.NovelDetailsActivity
import org.json.JSONObject

class NovelOpenClickListener(val novelJson: JSONObject, val novelId: Int, val title: String?, val slug: String?, val coverUrl: String?, val activity: NovelDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val episodesList = ArrayList<EpisodeItem>()
        val episodesArray = novelJson.optJSONArray("episodes")
        if (episodesArray != null) {
            for (i in 0 until episodesArray.length()) {
                val epObj = episodesArray.getJSONObject(i)
                // Each episode must have id, title and download_url, or getInt/getString throws
                // JSONException and the click opens nothing. source_type falls back to "local".
                episodesList.add(EpisodeItem(epObj.getInt("id"), epObj.getString("title"), epObj.getString("download_url"), epObj.optString("source_type", "local")))
            }
        }
        // title and slug must be non-null, or !! throws. download_url and description are checked
        // with isNull, so a JSON null becomes Kotlin null. Missing fields take defaults: author
        // "Unknown", category "General", description_lang "urdu", and numbers and flags 0 or
        // false.
        val nOb = NovelItem(novelId, title!!, slug!!, novelJson.optString("author_name", "Unknown"), null, novelJson.optInt("author_id", 0), novelJson.optString("category", "General"), novelJson.optDouble("price", 0.0), novelJson.optBoolean("is_free", false), coverUrl, novelJson.optBoolean("is_purchased", false), novelJson.optBoolean("has_access", false), if (!novelJson.isNull("download_url")) novelJson.getString("download_url") else null, if (!novelJson.isNull("description")) novelJson.getString("description") else null, novelJson.optString("description_lang", "urdu"), episodesList, novelJson.optInt("views", 0), novelJson.optDouble("rating", 0.0), novelJson.optInt("reviews_count", 0), null, 0, false, 0, false)
        val intent = Intent(activity, NovelDetailsActivity::class.java)
        intent.putExtra("NOVEL_ITEM", nOb)
        activity.startActivity(intent)
    }
}
