/*
 * Fetches genres with the auth token, replaces the activity's genre list with them, then refreshes
 * top categories. A network failure returns before the list is touched, and a parse failure is
 * only printed.
 */
package app.ui.handlers

import app.model.GenreItem
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import org.json.JSONObject

class GenreLoader(private val activity: MainActivity) {
    suspend fun load() {
        val apiResponse = try {
            val token = activity.securityHelper.token()
            NetworkClient.getJson("/api/mobile/genres", token)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        try {
            val root = JSONObject(apiResponse)
            if (root.optBoolean("success", false)) {
                val array = root.getJSONArray("genres")
                // The list is cleared only after success is confirmed, so a response without a
                // true success flag keeps the old genres.
                activity.genres.clear()
                for (index in 0 until array.length()) {
                    val genreObject = array.getJSONObject(index)
                    // getInt and getString throw on a missing id, name or slug, which jumps to the
                    // catch and skips refreshTopCategories. isNull is true for a missing or null
                    // image_url, which gives null, and novels_count defaults to 0.
                    activity.genres.add(
                        GenreItem(
                            id = genreObject.getInt("id"),
                            name = genreObject.getString("name"),
                            slug = genreObject.getString("slug"),
                            imageUrl = if (genreObject.isNull("image_url")) null else genreObject.getString("image_url"),
                            novelsCount = genreObject.optInt("novels_count", 0)
                        )
                    )
                }
                activity.refreshTopCategories()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
