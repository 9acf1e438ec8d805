/*
 * Loads the reader's file on the IO dispatcher, then builds the pages and audio controls, with a
 * progress indicator shown until loading ends. It touches views before and after the IO switch, so
 * it has to be called from a coroutine on the main thread. Any exception hides the indicator and
 * opens a confirm dialog whose action is UnlockEpisodeAction with mode 1.
 */
package app.ui.handlers

import android.view.View
import com.melvevik.app.R
import com.melvevik.app.ui.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ReaderLoadJob(private val activity: ReaderActivity) {
    suspend fun run() {
        try {
            activity.binding.progressLoadingReader.visibility = View.VISIBLE
            // A null filePath throws here and goes to the same error path as a failed load.
            val filePath = activity.filePath!!
            withContext(Dispatchers.IO) {
                readerLoadTask(activity, filePath)
            }
            activity.binding.progressLoadingReader.visibility = View.GONE
            activity.setupPages()
            activity.bindAudioControls()
        } catch (e: Exception) {
            e.printStackTrace()
            activity.binding.progressLoadingReader.visibility = View.GONE
            // file is null when filePath is null, and that null is passed on to the action.
            val file = activity.filePath?.let { File(it) }
            dialogs.DialogHelper.showConfirmDialog(
                activity,
                "Failed to Render PDF",
                "This novel file appears to be corrupted or invalid. Would you like to clear it from your device and download it again?",
                "Clear & Re-download",
                "Cancel",
                R.drawable.ic_warning_amber,
                UnlockEpisodeAction(file, activity, 1)
            )
        }
    }
}
