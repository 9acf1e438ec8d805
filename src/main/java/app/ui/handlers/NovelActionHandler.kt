/*
 * Handles picks from the novel details screen's option lists. It is called with a position into
 * optionList, and its fixed mode decides whether that entry is an author name to open as a writer
 * profile or a menu label to act on. Menu labels are matched by exact text, and the download and
 * delete entries build the same file name under the app's files directory.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.WriterProfileActivity
import java.io.File
import kotlin.math.abs

class NovelActionHandler(
    private val optionList: ArrayList<String>,
    private val activity: NovelDetailsActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(any: Any?) {
        when (mode) {
            0 -> { // open the selected writer's profile
                // The argument must be a Number that indexes into optionList, otherwise the cast
                // or the lookup throws.
                val authorName = optionList[(any as Number).toInt()]
                val stableId = run {
                    val novel = activity.novel

                    var stableId = novel.authorId
                    // The novel's own authorId is kept only when the picked name is that novel's
                    // author and the id is positive; a co-author "Ann" gets abs("Ann".hashCode())
                    // instead, which is the same on every run for that name.
                    if (authorName != novel.authorName || stableId <= 0) {
                        val positiveHashCode = abs(authorName.hashCode())
                        // abs(Int.MIN_VALUE) stays negative and a zero hash gives 0, so both are
                        // lifted to 1 to keep the id positive.
                        stableId = if (positiveHashCode < 1) 1 else positiveHashCode
                    }
                    stableId
                }
                val intent = Intent(activity, WriterProfileActivity::class.java)
                intent.putExtra("WRITER_ID", stableId)
                intent.putExtra("WRITER_NAME", authorName)
                activity.startActivity(intent)
            }
            else -> { // options menu entries
                // Labels not listed below fall through and do nothing.
                when (optionList[(any as Number).toInt()]) {
                    "Report" -> app.util.ThemeHelper.showSnackbar(activity, "Content flagged for review.", null)
                    "Open on Website" -> {
                        val novel = activity.novel
                        val url = "https://reader.example/novels/${novel.slug}"
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                            app.util.ThemeHelper.showSnackbar(activity, "Could not open browser.", null)
                        }
                    }
                    "Download for Offline" -> {
                        val novel = activity.novel
                        // Delete Download below builds the same name, so the two must match or
                        // deletion finds nothing.
                        val fileName = "novel_${novel.id}.pdf"
                        val targetFile = File(activity.filesDir, fileName)
                        activity.startSingleDownload(targetFile)
                    }
                    "Add to Collection" -> app.util.ThemeHelper.showSnackbar(activity, "Added to Collection!", null)
                    "Share" -> activity.shareNovel()
                    "Delete Download" -> {
                        val novel = activity.novel
                        val file = File(activity.filesDir, "novel_${novel.id}.pdf")
                        // If no file is present, no message is shown and the primary action is
                        // left as it is.
                        if (file.exists()) {
                            file.delete()
                            app.util.ThemeHelper.showSnackbar(activity, "Download removed.", null)
                            // Lets the screen refresh its primary action now that the file is
                            // gone.
                            activity.updatePrimaryAction()
                        }
                    }
                }
            }
        }
    }
}
