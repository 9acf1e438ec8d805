/*
 * Handles the results of the chat screen's launchers. Kind 0 takes a picked image Uri and sends it
 * in a lifecycle coroutine, and any other kind reads a permission-result map to decide how the
 * sticker picker opens.
 */
package app.ui.handlers

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.util.ThemeHelper
import com.melvevik.app.ui.ChatActivity
import kotlinx.coroutines.launch

class ChatPickResultCallback(private val activity: ChatActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                // A null Uri means the picker was closed without a choice, and nothing is sent.
                val uri = obj as Uri?
                if (uri != null) {
                    activity.lifecycleScope.launch {
                        activity.sendChatImage(uri)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = obj as Map<String, Boolean>
                if (result.isEmpty() || result.values.all { it }) {
                    activity.showStickerPicker(false)
                } else {
                    ThemeHelper.showSnackbar(activity, "Storage permission required for WhatsApp stickers.", null)
                    activity.showStickerPicker(true)
                }
            }
        }
    }
}
