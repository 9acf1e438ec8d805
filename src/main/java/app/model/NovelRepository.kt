package app.model

import com.melvevik.app.network.NetworkClient
import security.SecurityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

// StateFlow so UI can observe novel changes. Starts empty and is filled from the cache and the API.
object NovelRepository {
    /**
     * Only this object writes the list. Observers see the cached list first, then the API list
     * when it arrives.
     */
    private val _novels = MutableStateFlow<List<NovelItem>>(emptyList())
    val novels: StateFlow<List<NovelItem>> = _novels
    /**
     * Set once a non-empty cached list or a successful API response has been published. Until
     * then, the next unforced call loads again.
     */
    private var loaded = false

    /**
     * Parse a JSON array string of novels into a list of [NovelItem].
     * Runs on whatever thread the caller uses (call from Dispatchers.Default).
     */
    fun parseNovels(json: String): List<NovelItem> {
        val list = ArrayList<NovelItem>()
        try {
            val arr = JSONArray(json)
            for (i in 0 until arr.length()) try {
                val o = arr.getJSONObject(i)
                // Parse per-episode pricing ONLY from the episodes array.
                val episodesList = ArrayList<EpisodeItem>()
                val epsArr = o.optJSONArray("episodes")
                if (epsArr != null) {
                    for (j in 0 until epsArr.length()) {
                        val e = epsArr.getJSONObject(j)
                        val ePrice  = e.optDouble("price",   0.0)
                        // A missing is_free follows price, and a missing is_unlocked follows
                        // is_free. A price of 2.5 with neither flag gives a locked, paid episode.
                        val eIsFree = e.optBoolean("is_free", ePrice <= 0.0)
                        episodesList.add(EpisodeItem(
                            episodeId     = e.getInt("id"),
                            title         = e.optString("title", "Episode ${j + 1}"),
                            downloadUrl   = e.optString("download_url", ""),
                            sourceType    = e.optString("source_type", "text"),
                            episodeNumber = e.optInt("episode_number", j + 1),
                            content       = if (e.has("content") && !e.isNull("content")) e.getString("content") else null,
                            price         = ePrice,
                            isFree        = eIsFree,
                            isUnlocked    = e.optBoolean("is_unlocked", eIsFree),
                            publishedAt   = if (e.has("published_at") && !e.isNull("published_at")) e.getString("published_at") else null
                        ))
                    }
                }
                // No fallback: if the API didn't send per-episode pricing we
                // simply show each episode as free. The novel-level price/is_free
                // returned by the API must NEVER be used as fallback pricing.
                val format = o.optString("novelFormat",
                    o.optString("novel_format",
                        o.optString("source_type", "text")))
                // Lookup order is novelFormat, then novel_format, then source_type. Any value
                // starting with "pdf" in any case, such as "PDF", maps to "pdf", and everything
                // else maps to "text".
                val sourceType = if (format.lowercase().startsWith("pdf")) "pdf" else "text"
                list.add(
                    NovelItem(
                        id            = o.getInt("id"),
                        title         = o.getString("title"),
                        slug          = o.optString("slug", ""),
                        authorName    = o.optString("author_name", "Unknown Author"),
                        penName       = if (o.has("pen_name") && !o.isNull("pen_name")) o.getString("pen_name") else null,
                        authorId      = o.optInt("author_id", 0),
                        category      = o.optString("category", "General"),
                        price         = o.optDouble("price", 0.0),
                        isFree        = o.optBoolean("is_free", o.optDouble("price", 0.0) <= 0.0),
                        coverImage    = if (o.isNull("cover_image")) null else o.getString("cover_image"),
                        isPurchased   = o.optBoolean("is_purchased", false),
                        hasAccess     = o.optBoolean("has_access", false),
                        downloadUrl   = if (o.isNull("download_url")) null else o.getString("download_url"),
                        description   = if (o.isNull("description")) null else o.getString("description"),
                        descriptionLang = o.optString("description_lang", "urdu"),
                        episodes      = episodesList,
                        views         = o.optInt("views", 0),
                        rating        = o.optDouble("rating", 0.0),
                        reviewsCount  = o.optInt("reviews_count", 0),
                        isCompleted   = o.optBoolean("is_completed", o.optString("status", "") == "completed"),
                        novelFormat   = sourceType,
                        structure     = o.optString("structure", if (episodesList.size > 1) "episodic" else "single")
                    )
                )
            } catch (e: Exception) {
                // A failing entry is skipped and parsing goes on with the next one. For example,
                // the third novel is left out when it lacks "title".
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    // Shows cached novels first, then refreshes them from the API.
    suspend fun loadNovels(helper: SecurityHelper, force: Boolean) {
        // Skip when already loaded, unless a refresh is forced
        if (loaded && !force) return
        
        // 1. Try to load cached data for INSTANT display
        // Reading the cache file blocks, so it runs on the IO dispatcher
        val cached = withContext(Dispatchers.IO) { helper.readCachedNovels() }
        // A null or empty cache skips straight to the network request.
        if (!cached.isNullOrEmpty()) {
            // Now parse the large JSON list without touching the Main thread
            val items = withContext(Dispatchers.Default) { parseNovels(cached) }
            // A cache that parses to nothing leaves the current list and the loaded flag
            // unchanged.
            if (items.isNotEmpty()) {
                _novels.value = items
                loaded = true
            }
        }
        
        withContext(Dispatchers.IO) {
            try {
                val token = helper.authToken()
                val raw = NetworkClient.getJson("/api/mobile/novels", token)
                val root = JSONObject(raw)
                // A missing or false success flag, or any thrown error, leaves the list and the
                // loaded flag as they were.
                if (root.optBoolean("success", false)) {
                    val arr = root.getJSONArray("novels")
                    val jsonString = arr.toString()
                    
                    // 2. Save fresh data to disk cache for next time
                    try {
                        // The cache is saved before parsing, and write failures are ignored, so
                        // the list is still updated when the cache cannot be written.
                        val cacheFile = File(helper.context.cacheDir, "cached_novels.json")
                        cacheFile.writeText(jsonString)
                    } catch (e: Exception) { e.printStackTrace() }

                    // 3. Parse and update UI
                    val parsed = withContext(Dispatchers.Default) { parseNovels(arr.toString()) }
                    // An empty novels array clears the list and still counts as loaded.
                    _novels.value = parsed
                    loaded = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
