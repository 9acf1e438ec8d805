/*
 * Fetches novels in the shown novel's category and rebuilds the "you might like" row as up to six
 * clickable cover cards. Each card carries a NovelOpenClickListener built from its raw JSON entry.
 * Errors are contained at two levels: a bad entry is skipped, and a failed request or parse leaves
 * the row untouched.
 */
package app.ui.handlers

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.melvevik.app.R
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.NovelDetailsActivity
import app.util.ThemeHelper
import org.json.JSONObject

suspend fun loadRecommendations(activity: NovelDetailsActivity) {
    try {
        val token = activity.securityHelper.authToken()
        val category = activity.novel.category
        // Uri.encode escapes the category, so spaces or ampersands in it cannot break the query
        // string.
        val resp = NetworkClient.getJson("/api/mobile/novels?category=${Uri.encode(category)}", token)
        val respObject = JSONObject(resp)
        if (respObject.optBoolean("success", false)) {
            val novelsArray = respObject.getJSONArray("novels")
            // The row is cleared only after a successful response, so a failed request keeps the
            // previous covers.
            activity.binding.layoutYouMightLikeCovers.removeAllViews()
            var count = 0
            // A failing entry is skipped and the row goes on with the next one.
            for (index in 0 until novelsArray.length()) try {
                val obj = novelsArray.getJSONObject(index)
                val oId = obj.getInt("id")
                // Skip the novel currently shown
                if (oId == activity.novel.id) continue
                if (count >= 6) break
                count++
                val coverUrl = if (obj.isNull("cover_image")) null else obj.getString("cover_image")
                val id = obj.getInt("id")
                val t = obj.getString("title")
                val s = obj.getString("slug")
                val cardView = MaterialCardView(activity, null).apply {
                    layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.you_might_like_card_width), resources.getDimensionPixelSize(R.dimen.you_might_like_card_height)).apply { marginEnd = 16 }
                    radius = 16f
                    setCardBackgroundColor(ContextCompat.getColor(activity, R.color.card_surface))
                    strokeColor = ContextCompat.getColor(activity, R.color.card_stroke)
                    // A 1dp stroke converted to pixels and truncated, for example 2 at density
                    // 2.75.
                    strokeWidth = (1 * resources.displayMetrics.density).toInt()
                }
                val cardImage = ImageView(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                cardView.addView(cardImage)
                // With a null or empty cover URL, the card stays an empty surface-colored box.
                if (coverUrl != null && coverUrl.isNotEmpty()) { ThemeHelper.loadImageWithScale(coverUrl, cardImage, null, activity.lifecycleScope, false); }
                cardView.setOnClickListener(NovelOpenClickListener(obj, id, t, s, coverUrl, activity))
                activity.binding.layoutYouMightLikeCovers.addView(cardView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (ex: Exception) { ex.printStackTrace() }
}
