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
        val chat = activity
        val path = filePath
        if (sendAsUrl) {
            // When sendAsUrl is true, filePath must be non-null, or this throws before anything is
            // sent.
            val url = path!!
            chat.lifecycleScope.launch {
                sendStickerCoroutine(chat, url)
            }
        } else {
            val file = File(path)
            chat.lifecycleScope.launch {
                ChatFileUploader(file, chat).upload()
            }
        }
        // Dismissed right away; the send or upload carries on in the activity's lifecycle scope.
        dialog.dismiss()
    }
}
