/*
 * Saves the asset path of the tapped rank badge to preferences, reloads the activity's rank icon
 * and confirms with a snackbar. The which index must match the order of the ranks list used to
 * build the dialog items.
 */
package app.ui.handlers

import android.content.DialogInterface
import app.util.ThemeHelper
import com.melvevik.app.ui.ProfileSettingsActivity

class RankBadgeDialogListener(
    val ranks: List<Pair<String, String>>,
    val activity: ProfileSettingsActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val rankChoice = ranks[which]
        activity.securityHelper.prefs.edit()
            .putString("KEY_EQUIPPED_RANK_ICON", rankChoice.second)
            .apply()
        activity.loadRankIcon()
        ThemeHelper.showSnackbar(activity, "Equipped ${rankChoice.first}!", null)
    }
}
