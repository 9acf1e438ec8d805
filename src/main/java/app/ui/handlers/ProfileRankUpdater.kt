/*
 * Shows a reader rank on the settings screen: the bitmap as its icon, or the newbie drawable when
 * the bitmap is null, and the rank's name as the title.
 */
package app.ui.handlers

import android.graphics.Bitmap
import com.melvevik.app.R
import com.melvevik.app.ui.ProfileSettingsActivity
import app.util.ReaderRank

fun profileRankUpdater(bmp: Bitmap?, activity: ProfileSettingsActivity, rank: ReaderRank) {
    if (bmp != null) {
        activity.binding.imgSettingsRankIcon.setImageBitmap(bmp)
    } else {
        activity.binding.imgSettingsRankIcon.setImageResource(R.drawable.ic_rank_newbie)
    }
    activity.binding.txtSettingsRankTitle.setText("Rank: ${rank.name}")
}
