/*
 * Routes every tap on the novel details screen to one action, picked by the number given at
 * construction. It reads and changes the details activity's shared state (novel, isBookmarked,
 * purchased, isDescriptionExpanded, binding) and hands the real work back to that activity's
 * methods. Two shared-preference files are used: bookmark flags keyed "bookmark_<novelId>" and the
 * last read episode keyed "last_episode_id_<novelId>". The main button's behaviour depends on the
 * activity's resolved state ordinal, so the branch numbers there must keep matching that enum's
 * declaration order.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.R
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.StoreActivity
import com.melvevik.app.ui.WriterProfileActivity
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.launch

class NovelDetailsActionListener(
    private val activity: NovelDetailsActivity,
    private val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (action) {
            0 -> {
                val story = activity.novel
                val authorName = story.authorName
                val rewardDialogFragment = RewardGiftsDialogFragment()
                val bundle = android.os.Bundle()
                // The novel id and author name reach the gift dialog only through these two
                // argument keys.
                bundle.putInt("novel_id", story.id)
                bundle.putString("author_name", authorName)
                rewardDialogFragment.arguments = bundle
                // A sent gift shows up in the details screen's recent-gift banner.
                rewardDialogFragment.pendingCallback = { activity.lifecycleScope.launch { RecentRewardsLoader(activity).load() } }
                rewardDialogFragment.show(activity.supportFragmentManager, "RewardBottomSheetDialog")
            }
            1 -> {
                val prefs = activity.getSharedPreferences("melvevik_bookmarks", android.content.Context.MODE_PRIVATE)
                // The flag is flipped before it is written, so the stored value and the bounce,
                // burst and snackbar below all reflect the new state.
                activity.isBookmarked = !activity.isBookmarked
                prefs.edit().putBoolean("bookmark_${activity.novel.id}", activity.isBookmarked).apply()
                
                app.util.ViewEffects.bounce(activity.binding.btnBookmark)
                if (activity.isBookmarked) {
                    app.util.ViewEffects.burst(activity.binding.rootLayout, android.graphics.Color.parseColor("#E63956"))
                    app.util.ThemeHelper.showSnackbar(activity, "Bookmarked to your library!", R.drawable.ic_checkmark_clean)
                } else {
                    app.util.ThemeHelper.showSnackbar(activity, "Bookmark removed.", R.drawable.ic_alert_popup)
                }
                // Called last so the button is redrawn from the already flipped flag.
                activity.updateBookmarkButton()
            }
            2 -> {
                // The list is built in a fixed order, and its length depends on the download
                // state. For example, with the PDF on disk it has 5 entries and "Open on Website"
                // is at index 4. With no file and a paid, unpurchased novel it has 4 entries and
                // that item is at index 3.
                val popupOptions = arrayListOf("Share", "Add to Collection", "Report")
                val downloadedFile = File(activity.filesDir, "novel_${activity.novel.id}.pdf")
                if (downloadedFile.exists()) {
                    popupOptions.add("Delete Download")
                } else if (activity.purchased || activity.novel.isFree) {
                    popupOptions.add("Download for Offline")
                }
                popupOptions.add("Open on Website")

                dialogs.DialogHelper.showList(activity, "Options", popupOptions, object : listeners.DialogActionListener() {
                    override fun onActionSelected(position: Int) {
                        // The list itself is passed along with the position, because a position
                        // alone can't identify the option when the list length varies.
                        activity.onStatusOptionSelected(popupOptions, position)
                    }
                })
            }
            3 -> {
                // Branches follow the declaration order of the button states
                when (activity.resolveState().ordinal) {
                    1 -> {
                        val coins = activity.securityHelper.coinBalance()
                        val price = activity.novel.price.toInt()
                        
                        // Allow purchasing if novel is free, otherwise check coin balance
                        if (activity.novel.isFree || coins >= price) {
                            // The overlay is shown before the coroutine starts, so it is already
                            // visible while unlockNovelJob runs with the balance and price read
                            // here.
                            activity.binding.progressOverlayDetails.visibility = View.VISIBLE
                            activity.lifecycleScope.launch {
                                activity.unlockNovelJob(coins, price)
                            }
                        } else {
                            app.util.ThemeHelper.showSnackbar(activity, "Insufficient coins! Please go to Store to top up.", null)
                            activity.startActivity(Intent(activity, StoreActivity::class.java))
                        }
                    }
                    0, 2 -> {
                        // Novels with episodes always start at the first one. Without episodes,
                        // the local PDF is opened if it exists and downloaded first if it doesn't.
                        if (activity.novel.episodes.isNotEmpty()) activity.openEpisode(activity.novel.episodes[0])
                        else {
                            val targetFile = File(activity.filesDir, "novel_${activity.novel.id}.pdf")
                            if (targetFile.exists()) activity.openNovelFile(targetFile)
                            else activity.startSingleDownload(targetFile)
                        }
                    }
                    6 -> {
                        if (activity.novel.episodes.isNotEmpty()) activity.openEpisode(activity.novel.episodes[0])
                        else {
                            val targetFile = File(activity.filesDir, "novel_${activity.novel.id}.pdf")
                            // In this state the local PDF is opened directly, with no existence
                            // check or download step.
                            activity.openNovelFile(targetFile)
                        }
                    }
                    4, 5, 7 -> {
                        val prefs = activity.getSharedPreferences("melvevik_progress", android.content.Context.MODE_PRIVATE)
                        // -1 means no episode has been saved for this novel yet.
                        val lastEpId = prefs.getInt("last_episode_id_${activity.novel.id}", -1)
                        if (lastEpId != -1 && activity.novel.episodes.isNotEmpty()) {
                            // If the saved id no longer matches any episode, reading falls back to
                            // the first episode, just as when nothing was saved.
                            val ep = activity.novel.episodes.find { it.episodeId == lastEpId }
                            if (ep != null) activity.openEpisode(ep)
                            else activity.openEpisode(activity.novel.episodes[0])
                        } else if (activity.novel.episodes.isNotEmpty()) activity.openEpisode(activity.novel.episodes[0])
                        else {
                            val targetFile = File(activity.filesDir, "novel_${activity.novel.id}.pdf")
                            activity.openNovelFile(targetFile)
                        }
                    }
                }
            }
            4 -> {
                activity.finish()
            }
            5 -> {
                app.util.ThemeHelper.showSnackbar(activity, "Content flagged for review.", null)
            }
            6 -> {
                app.util.ThemeHelper.showSnackbar(activity, "Audio narrator is coming soon!", null)
            }
            7 -> {
                activity.shareNovel()
            }
            8 -> {
                // Tapping toggles between 4 lines and unlimited lines, and the link label and flag
                // switch with it, so the next tap reverses the change.
                if (activity.isDescriptionExpanded) {
                    // Collapsed shows 4 lines.
                    activity.binding.txtDetailsDescription.maxLines = 4
                    activity.binding.txtDetailsDescriptionMore.text = "Read More ↓"
                    activity.isDescriptionExpanded = false
                } else {
                    activity.binding.txtDetailsDescription.maxLines = Int.MAX_VALUE
                    activity.binding.txtDetailsDescriptionMore.text = "Read Less ↑"
                    activity.isDescriptionExpanded = true
                }
            }
            else -> {
                val currentNovel = activity.novel
                val currentAuthorName = currentNovel.authorName.trim()
                // Splits on a comma, an ampersand, a slash, or the whole word "and" in any case.
                // The word boundaries keep names that only contain the letters "and" in one piece.
                // For example, "Ann & Bob AND Cy" becomes ["Ann", "Bob", "Cy"].
                val parts = currentAuthorName.split(Regex("[,&/]|\\band\\b", RegexOption.IGNORE_CASE))
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }

                // Two or more names open a chooser. One name, or none at all, goes straight to a
                // single profile.
                if (parts.size > 1) {
                    dialogs.DialogHelper.showList(activity, "Select Writer Profile", parts, object : listeners.DialogActionListener() {
                        override fun onActionSelected(position: Int) {
                            activity.onStatusOptionSelected(parts, position)
                        }
                    })
                } else {
                    // The stored author id is used when positive. Otherwise an id is made from the
                    // name's hash: a hash of -7 gives 7. An empty name hashes to 0, which
                    // coerceAtLeast turns into 1, and coerceAtLeast also catches the negative
                    // result of abs(Int.MIN_VALUE).
                    val generatedId = if (currentNovel.authorId > 0) currentNovel.authorId else abs(currentAuthorName.hashCode()).coerceAtLeast(1)
                    val intent = Intent(activity, WriterProfileActivity::class.java)
                    intent.putExtra("WRITER_ID", generatedId)
                    // An empty name, which gives an empty parts list above, is shown as "Author".
                    intent.putExtra("WRITER_NAME", currentAuthorName.ifEmpty { "Author" })
                    activity.startActivity(intent)
                }
            }
        }
    }
}
