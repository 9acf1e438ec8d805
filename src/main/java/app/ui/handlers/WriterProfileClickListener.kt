/*
 * Routes a click on the writer profile screen to one action picked by the integer given at
 * construction. The actions open a social link, close the screen, share, switch tabs, open the
 * pinned novel or follow the writer. Unknown codes show a messaging snackbar.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.WriterProfileActivity
import kotlinx.coroutines.launch

class WriterProfileClickListener(val activity: WriterProfileActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.openLink(activity.socialInstagramUrl)
            1 -> activity.openLink(activity.socialTikTokUrl)
            2 -> activity.openLink(activity.socialTwitterUrl)
            3 -> activity.finish()
            4 -> activity.shareProfile()
            5 -> activity.selectTab("books")
            6 -> {
                // Does nothing when no novel is pinned. Otherwise it passes both the novel object
                // and its id to NovelDetailsActivity.
                activity.pinnedNovel?.let { novel ->
                    val intent = Intent(activity, NovelDetailsActivity::class.java)
                    intent.putExtra("NOVEL_ITEM", novel)
                    intent.putExtra("NOVEL_ID", novel.id)
                    activity.startActivity(intent)
                }
            }
            7 -> activity.selectTab("about")
            8 -> activity.selectTab("achievements")
            9 -> activity.selectTab("activity")
            10 -> {
                // Following requires a login. followWriter runs in lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                if (!activity.securityHelper.isLoggedIn()) {
                    ThemeHelper.showSnackbar(activity, "Please login first to follow.", null)
                } else {
                    activity.lifecycleScope.launch {
                        followWriter(activity)
                    }
                }
            }
            // Actions 4 and 11 both share the profile.
            11 -> activity.shareProfile()
            else -> ThemeHelper.showSnackbar(activity, "Messaging @${activity.writerUsername} feature opening...", null)
        }
    }
}
