/*
 * Handles taps on a novel in the main screen's list: type 0 opens the locally stored PDF in the
 * reader, and any other type hands the item to the activity's details screen.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import app.model.NovelItem
import app.util.ThemeHelper
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import java.io.File

class MainItemClickListener(
    private val activity: MainActivity,
    private val item: NovelItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // OPEN DOWNLOADED FILE
                val novelId = item.id
                // Whether the file can be opened is judged by the bookmarkedIds set, not by
                // checking that the file exists on disk.
                if (activity.bookmarkedIds.contains(novelId)) {
                    // The path follows the novel_<id>.pdf pattern in internal storage, so id 42
                    // gives filesDir/novel_42.pdf.
                    val file = File(activity.filesDir, "novel_$novelId.pdf")
                    val intent = Intent(activity, ReaderActivity::class.java)
                    intent.putExtra("NOVEL_ID", novelId)
                    intent.putExtra("NOVEL_TITLE", item.title)
                    intent.putExtra("FILE_PATH", file.absolutePath)
                    activity.startActivity(intent)
                } else {
                    ThemeHelper.showSnackbar(activity, "File not found. Please re-download.", null)
                    activity.adapter.notifyDataSetChanged()
                }
            }
            else -> {
                activity.openNovelDetails(item)
            }
        }
    }
}
