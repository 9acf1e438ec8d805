/*
 * Pulls the user's server state in one request and merges it into local SharedPreferences for the
 * reader. Library flags and bookmarks are only ever added, and reading progress is written only
 * where none exists locally. Bookmarks are merged only for the novel currently open, and its
 * in-memory list is then refreshed on the UI thread. Any exception is printed and the sync stops
 * where it failed.
 */
package app.ui.handlers

import android.content.Context
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ReaderActivity
import org.json.JSONObject

suspend fun syncReaderState(activity: ReaderActivity, token: String) {
    try {
        val resp = NetworkClient.getJson("/api/mobile/sync/all", token)
        val responseObject = JSONObject(resp)
        if (responseObject.optBoolean("success", false)) {
            val libraryIds = responseObject.optJSONArray("bookshelf_novel_ids")
            if (libraryIds != null) {
                // Listed ids are set to true. Ids absent from the list keep whatever flag they
                // already had.
                activity.getSharedPreferences("melvevik_library_status", Context.MODE_PRIVATE).edit().apply {
                    for (index in 0 until libraryIds.length()) {
                        this.putBoolean("library_${libraryIds.getInt(index)}", true)
                    }
                    apply()
                }
            }
            val progressArray = responseObject.optJSONArray("reading_progress")
            if (progressArray != null) {
                val progressPrefs = activity.getSharedPreferences("melvevik_read_progress", Context.MODE_PRIVATE)
                progressPrefs.edit().also { editor ->
                    for (index in 0 until progressArray.length()) {
                        val item = progressArray.getJSONObject(index)
                        val id = item.getInt("novel_id")
                        val lastRead = item.getInt("last_page_read")
                        // Local progress wins. If progress_7 is already 40 locally and the server
                        // says 55, it stays 40.
                        if (!progressPrefs.contains("progress_$id")) {
                            editor.putInt("progress_$id", lastRead)
                        }
                        // Bookmarks are merged only for the novel open in this reader. Entries for
                        // other novels update just their progress.
                        if (id == activity.novelId) {
                            val bookmarkedArray = item.optJSONArray("bookmarked_pages")
                            if (bookmarkedArray != null) {
                                val bookmarkPrefs = activity.getSharedPreferences("melvevik_bookmarks_$id", Context.MODE_PRIVATE)
                                val existingSet = bookmarkPrefs.getStringSet("bookmarks", null)
                                // Stored strings that fail to parse are dropped. Example: stored
                                // {"3","x"} plus server [5,3] gives {3,5}.
                                val pageSet = existingSet?.mapNotNull { it.toIntOrNull() }?.toMutableSet() ?: mutableSetOf()
                                for (j in 0 until bookmarkedArray.length()) {
                                    pageSet.add(bookmarkedArray.getInt(j))
                                }
                                bookmarkPrefs.edit().putStringSet("bookmarks", pageSet.map { it.toString() }.toSet()).apply()
                                // Replaces the reader's bookmark collection on the main thread
                                // with the merged set.
                                activity.runOnUiThread { activity.bookmarks.apply { clear(); addAll(pageSet) } }
                            }
                        }
                    }
                    // All progress writes go out in one apply. A JSONException on any entry skips
                    // this line, so none of them are saved, while the library flags were already
                    // applied.
                    editor.apply()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
