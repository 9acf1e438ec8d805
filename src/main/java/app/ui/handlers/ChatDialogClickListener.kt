/*
 * Handles a tap in a chat bottom sheet by sending filePath either as a sticker URL or as an
 * uploaded file, then closing the sheet.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melvevik.app.ui.ChatActivity
import java.io.File
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatDialogClickListener(
    private val sendAsUrl: Boolean,
    private val activity: ChatActivity,
    private val filePath: String?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (sendAsUrl) {
            val url = filePath!!
            activity.lifecycleScope.launch {
                sendStickerCoroutine(activity, url)
            }
        } else {
            val file = File(filePath)
            activity.lifecycleScope.launch {
                ChatFileUploader(file, activity).upload()
            }
        }
        // launch returns at once, so the sheet closes before the send or upload finishes; that
        // work is tied to the activity's lifecycle.
        dialog.dismiss()
    }
}
