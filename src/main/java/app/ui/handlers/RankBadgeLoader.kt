/*
 * Decodes a rank badge from assets, works out the reader's current rank from the number of novels
 * read, and passes both to profileRankUpdater on the main thread.
 */
package app.ui.handlers

import android.graphics.BitmapFactory
import com.melvevik.app.ui.ProfileSettingsActivity
import app.util.RankTables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rankBadgeLoader(
    activity: ProfileSettingsActivity,
    assetFileName: String
) {
    val nextBitmap = try {
        activity.assets.open(assetFileName).use { BitmapFactory.decodeStream(it) }
    } catch (_: Exception) {
        null
    }
    val securityHelper = activity.securityHelper
    val novelsRead = securityHelper.novelsRead()
    val readerRanks = RankTables.readerRanks as List<app.util.ReaderRank>
    // Picks the rank with the highest threshold that is not above novelsRead; if no rank
    // qualifies, the last table entry is used.
    val currentRank = readerRanks
        .filter { inner -> inner.minNovelsRead <= novelsRead }
        .maxByOrNull { inner -> inner.minNovelsRead } ?: readerRanks.last()
    withContext(Dispatchers.Main) { profileRankUpdater(nextBitmap, activity, currentRank) }
}
