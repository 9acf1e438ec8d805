/*
 * Handles each click in the reader screen through one listener class. An integer action code,
 * fixed at construction, picks the behaviour in a single when block. Most branches read or set
 * state on ReaderActivity, such as bookmarks, colour mode, font size, auto-scroll, panel
 * visibility and the audio player, then push the change to the text adapter or to binding views.
 * Some codes repeat others: 0 and 4 both open bookmarks, and 1 and 6 both open details. Any code
 * not listed opens comments.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ThemeHelper
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class ReaderClickListener(
    private val action: Int,
    private val activity: ReaderActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.showBookmarks()
            1 -> activity.showNovelDetails()
            2 -> {
                // Uses whichever list is in use, text or PDF. A missing or non-linear layout
                // manager, or an empty list, leaves currentFirst at -1, and then the tap does
                // nothing.
                val lm = (if (activity.isTextNovel) activity.binding.rvTextPages else activity.binding.rvPdfPages).layoutManager as? LinearLayoutManager
                val currentFirst = lm?.findFirstVisibleItemPosition() ?: -1
                if (currentFirst != -1) {
                    if (activity.bookmarks.contains(currentFirst)) {
                        activity.bookmarks.remove(currentFirst)
                        ThemeHelper.showSnackbar(activity, "Bookmark removed.", R.drawable.ic_bookmark_outline)
                    } else {
                        activity.bookmarks.add(currentFirst)
                        // Positions are zero-based, so position 4 is announced as page 5.
                        ThemeHelper.showSnackbar(activity, "Page ${currentFirst + 1} bookmarked.", R.drawable.ic_bookmark_filled)
                    }
                    // Saves the whole set in a preferences file keyed by novel id. The Int
                    // positions are turned into strings because SharedPreferences stores string
                    // sets, and apply writes asynchronously.
                    activity.getSharedPreferences("melvevik_bookmarks_${activity.novelId}", android.content.Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet("bookmarks", activity.bookmarks.map { it.toString() }.toSet())
                        .apply()
                    activity.updateBookmarkIcon()
                    activity.saveSessionProgress()
                }
            }
            3 -> activity.showComments()
            4 -> activity.showBookmarks()
            5 -> {
                // Night and oled switch to day, while day, sepia and mint all switch to night.
                activity.colorMode = if (activity.colorMode == "night" || activity.colorMode == "oled") "day" else "night"
                activity.textAdapter?.setTheme(activity.colorMode)
            }
            6 -> activity.showNovelDetails()
            7 -> {
                if (activity.isAutoScrollActive) {
                    activity.stopAutoScroll()
                    ThemeHelper.showSnackbar(activity, "Auto Scroll Stopped", null)
                } else {
                    // The flag is set before the runnable is posted, so a second tap while
                    // scrolling takes the stop branch.
                    activity.isAutoScrollActive = true
                    activity.binding.txtAutoScrollLabel.text = "Pause"
                    activity.binding.imgAutoScrollIcon.setImageResource(R.drawable.ic_pause)
                    val viewToScroll = if (activity.isTextNovel) activity.binding.rvTextPages else activity.binding.rvPdfPages
                    viewToScroll.post(activity.autoScrollRunnable)
                    ThemeHelper.showSnackbar(activity, "Auto Scroll Started", R.drawable.ic_play_arrow_rounded)
                }
            }
            8 -> {
                activity.binding.layoutTextFormatPanel.visibility = if (activity.binding.layoutTextFormatPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            9 -> {
                activity.binding.layoutTextFormatPanel.visibility = View.GONE
            }
            10 -> {
                activity.colorMode = "day"
                activity.textAdapter?.setTheme("day")
            }
            11 -> {
                activity.colorMode = "night"
                activity.textAdapter?.setTheme("night")
            }
            12 -> activity.finish()
            13 -> {
                activity.colorMode = "sepia"
                activity.textAdapter?.setTheme("sepia")
            }
            14 -> {
                activity.colorMode = "oled"
                activity.textAdapter?.setTheme("oled")
            }
            15 -> {
                activity.colorMode = "mint"
                activity.textAdapter?.setTheme("mint")
            }
            16 -> {
                // Font size moves in steps of 2sp and stays within 12 to 32. At 30, one tap
                // reaches 32 and further taps are ignored. The adapter is redrawn only when its
                // size actually differs.
                if (activity.fontSize < 32f) {
                    activity.fontSize += 2f
                    activity.textAdapter?.let {
                        if (it.fontSize != activity.fontSize) {
                            it.fontSize = activity.fontSize
                            it.notifyDataSetChanged()
                        }
                    }
                    activity.binding.txtFontSizeVal.text = "${activity.fontSize.toInt()}sp"
                }
            }
            17 -> {
                // This mirrors the increase: 14 drops to 12, and then the lower bound stops
                // further steps.
                if (activity.fontSize > 12f) {
                    activity.fontSize -= 2f
                    activity.textAdapter?.let {
                        if (it.fontSize != activity.fontSize) {
                            it.fontSize = activity.fontSize
                            it.notifyDataSetChanged()
                        }
                    }
                    activity.binding.txtFontSizeVal.text = "${activity.fontSize.toInt()}sp"
                }
            }
            18 -> {
                activity.binding.layoutAudioPlayer.visibility = if (activity.binding.layoutAudioPlayer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            19 -> {
                activity.binding.layoutAudioPlayer.visibility = View.GONE
                // Closing the player here also stops playback, unlike action 18, which only
                // toggles visibility.
                activity.stopAudio()
            }
            20 -> {
                // There are three cases: a playing player pauses, a player with a stored audio
                // path resumes, and otherwise narration is generated from scratch.
                if (activity.audioPlayer?.isPlaying == true) {
                    activity.audioPlayer?.pause()
                    activity.binding.btnPlayPauseAudio.setImageResource(R.drawable.ic_play_arrow)
                    activity.binding.txtAudioStatus.text = "Urdu AI narration paused."
                } else if (activity.audioPlayer != null && !activity.audioPath.isNullOrEmpty()) {
                    activity.audioPlayer?.start()
                    activity.binding.btnPlayPauseAudio.setImageResource(R.drawable.ic_pause_rounded)
                    activity.binding.txtAudioStatus.text = "Playing Urdu AI narration..."
                } else {
                    // The text sent for narration is the reader title followed by a fixed suffix
                    // string.
                    val contextSnippet = activity.binding.txtReaderTitle.text.toString() + " \u06d4 \u0627\u0631\u062f\u0648 \u0645\u06cc\u06ba \u06a9\u06c1\u0627\u0646\u06cc \u06a9\u0627 \u062e\u0648\u0628\u0635\u0648\u0631\u062a \u0645\u0637\u0627\u0644\u0639\u06c1\u06d4"
                    // Shows the spinner and hides the play button while the loader runs.
                    activity.binding.progressAudioLoading.visibility = View.VISIBLE
                    activity.binding.btnPlayPauseAudio.visibility = View.GONE
                    activity.binding.txtAudioStatus.text = "Synthesizing Urdu audio (Dia-1.6B AI)..."

                    // The load runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        ReaderNarrationLoader(activity, contextSnippet)()
                    }
                }
            }
            else -> activity.showComments()
        }
    }
}
