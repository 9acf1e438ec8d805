/*
 * Downloads a novel from url into target and reports the outcome through the activity. Only when
 * downloadFile returns without throwing is the novel's id added to bookmarkedIds, a success
 * snackbar shown and filterNovels run. Any exception instead deletes whatever file was written,
 * shows the exception message and sets the row's progress to 100.
 */
package app.ui.handlers

import com.melvevik.app.R
import app.model.NovelItem
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.MainActivity
import app.util.ThemeHelper
import java.io.File

suspend fun novelDownloadTask(activity: MainActivity, itemIndex: Int, url: String, target: File, fileName: String, novel: NovelItem) {
    try {
        activity.adapter.updateDownloadProgress(itemIndex, 0)

        // A PageJumpHandler built for this item's index is handed to the download along with the
        // destination and file name.
        NetworkClient.downloadFile(url, target, fileName, PageJumpHandler(activity, itemIndex))

        activity.bookmarkedIds.add(novel.id)
        ThemeHelper.showSnackbar(activity, "Downloaded ${novel.title} successfully!", R.drawable.ic_download)
        activity.filterNovels()

    } catch (e: Exception) {
        e.printStackTrace()
        // Drop the partially written file
        if (target.exists()) target.delete()
        ThemeHelper.showSnackbar(activity, "Download failed: ${e.message}", null)
        activity.adapter.updateDownloadProgress(itemIndex, 100)
    }
}
