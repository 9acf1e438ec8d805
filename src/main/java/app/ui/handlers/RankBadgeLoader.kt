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
    val rank2 = activity.securityHelper
    val nr = rank2.novelsRead()
    val eligible = RankTables.readerRanks as List<app.util.ReaderRank>
    // Picks the highest threshold at or below novels read. With thresholds 0, 5 and 20 and 7 read,
    // the result is 5. If none qualify, the last entry is used.
    val currentRank = eligible
        .filter { inner -> inner.minNovelsRead <= nr }
        .maxByOrNull { inner -> inner.minNovelsRead } ?: eligible.last()
    withContext(Dispatchers.Main) { profileRankUpdater(nextBitmap, activity, currentRank) }
}
