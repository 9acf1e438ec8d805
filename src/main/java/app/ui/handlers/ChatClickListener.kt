/*
 * Routes every click on the chat screen through one listener whose integer kind picks the action.
 * The actions are leaving the screen, opening the store, picking a photo, opening the sticker
 * picker after a media permission check, sending typed text, clearing a reply, or hiding the
 * pinned banner. Each kind reads and writes ChatActivity's own fields, so it relies on the
 * launchers, binding and reply state the activity already holds.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.background.TaskRunnable
import app.model.ChatMessage
import app.util.ThemeHelper
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.StoreActivity
import kotlinx.coroutines.launch

class ChatClickListener(private val activity: ChatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.startActivity(Intent(activity, StoreActivity::class.java))
                activity.finish()
            }
            2 -> {
                activity.photoPicker.launch("image/*")
            }
            3 -> {
                // The permission name depends on the platform level. API 33 and above asks for
                // READ_MEDIA_IMAGES, and older releases ask for READ_EXTERNAL_STORAGE.
                val requiredPermissions = if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf("android.permission.READ_MEDIA_IMAGES")
                } else {
                    arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                }
                // A result of 0 from checkSelfPermission means granted. When any permission is
                // missing, the launcher asks for it, and ChatPickResultCallback decides how the
                // picker opens once the answer arrives.
                val hasAllPermissions = requiredPermissions.all { p ->
                    ContextCompat.checkSelfPermission(activity, p) == 0
                }
                if (hasAllPermissions) {
                    activity.showStickerPicker(false)
                } else {
                    activity.permissionLauncher.launch(requiredPermissions)
                }
            }
            4 -> {
                val text = activity.binding.editMessage.text.toString().trim()
                // Whitespace-only input trims to empty and is dropped without any message.
                if (text.isNotEmpty()) {
                    if (activity.authToken.isNullOrEmpty()) {
                        ThemeHelper.showSnackbar(activity, "Log in is required.", null)
                    } else {
                        val currentGroupId = activity.groupId
                        // A non-numeric user id becomes 0 and a missing avatar becomes an empty
                        // string, so the placeholder never holds null for these fields.
                        val userIdInt = activity.securityHelper.userId().toIntOrNull() ?: 0
                        val userName = activity.securityHelper.displayName()
                        val userAvatar = activity.securityHelper.avatarUrl() ?: ""
                        // With no reply selected, all three reply fields stay null.
                        val replyToId = activity.replyTarget?.messageId
                        val replyToContent = activity.replyTarget?.content
                        val replyToUser = activity.replyTarget?.userName
                        // Placeholder message shown until the server confirms it.
                        val tempMsg = ChatMessage(
                            -1,
                            currentGroupId,
                            text,
                            userIdInt,
                            userName,
                            "READER",
                            "Sending...",
                            true,
                            userAvatar,
                            false,
                            null,
                            replyToId,
                            replyToUser,
                            replyToContent,
                            null
                        )
                        activity.runOnUiThread(TaskRunnable(activity, tempMsg, 3))
                        // The placeholder is queued on the UI thread and the send button is
                        // disabled before the coroutine starts, so the text cannot be sent again
                        // by tapping the disabled button.
                        activity.binding.btnSend.isEnabled = false
                        activity.lifecycleScope.launch {
                            activity.sendMessage(text)
                        }
                    }
                }
            }
            5 -> {
                activity.replyTarget = null
                activity.binding.layoutReplyPreview.visibility = View.GONE
            }
            else -> {
                activity.binding.layoutPinnedBanner.visibility = View.GONE
            }
        }
    }
}
