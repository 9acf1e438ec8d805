/*
 * Turns a picked list index into an action, choosing the action by a kind fixed at construction.
 * The primary and secondary fields are untyped and cast only inside invoke, so a caller must pass
 * objects that match the kind. Kind 0 treats the index as a message action on a ChatActivity. Kind
 * 1 treats it as a position in a list of page numbers for a ReaderActivity. Any other kind
 * forwards the index to a callback and then closes a bottom sheet.
 */
package app.ui.handlers

import android.content.ClipData
import android.content.ClipboardManager
import dialogs.DialogHelper
import app.model.ChatMessage
import app.util.ThemeHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.ReaderActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MultiActionLambda : Function1<Int, Unit> {

    // 0 = ChatActivity message actions
    // 1 = ReaderActivity jump to a PDF page picked from a list
    // 2 = pass the picked option to a callback, then dismiss the dialog

    private val kind: Int
    /**
     * Holds a ChatActivity for kind 0, a List<Int?> of page numbers for kind 1, or the callback
     * for other kinds; a mismatch throws ClassCastException in invoke.
     */
    private val primary: Any
    private val secondary: Any

    /**
     * Any kind other than 0 or 1 falls through to the callback branch.
     */
    constructor(primary: Any, secondary: Any, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes the kind at 2, so invoke runs the callback and then dismisses the given dialog.
     */
    constructor(onAction: Function1<Int, Unit>, dialog: BottomSheetDialog) {
        this.kind = 2
        this.primary = onAction
        this.secondary = dialog
    }

    /**
     * In the callback branch the callback runs before the dismiss, so it sees the sheet still
     * open.
     */
    override fun invoke(p1: Int) {
        when (this.kind) {
            0 -> {
                val message = this.secondary as ChatMessage
                val activity = this.primary as ChatActivity
                when (p1) {
                    0 -> activity.showReplyPreview(message)
                    // Launched in the activity's lifecycleScope, so forwarding is cancelled if the
                    // activity is destroyed.
                    1 -> activity.lifecycleScope.launch {
                        activity.forwardMessageCoroutine(message)
                    }

                    2 -> {
                        val reactions =
                            listOf<String>("👍", "❤️", "😂", "😮", "😢", "🙏")
                        // The same reactions list is passed both as the shown items and to
                        // CallbackLambda, together with the message.
                        DialogHelper.showList(
                            activity,
                            "React to Message",
                            reactions,
                            CallbackLambda(activity, message, reactions, 0)
                        )
                    }

                    3 -> {
                        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                        val clipboard = activity
                            .getSystemService("clipboard") as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "Chat Message",
                                message.content
                            )
                        )
                        ThemeHelper.showSnackbar(
                            activity,
                            "Message copied to clipboard.",
                            null
                        )
                    }

                    else -> if (p1 == 4) {
                        // Only index 4 pins; a negative index or one above 4 does nothing.
                        activity.lifecycleScope.launch {
                            pinMessageCoroutine(
                                activity,
                                message.messageId
                            )
                        }
                    }
                }
            }

            1 -> {
                // The index picks an entry from the page list: with the list [0, 4, 9] and p1 = 1,
                // i is 4. An index out of range throws, and a null entry throws at !!.
                val i = (this.primary as List<Int?>).get(p1)!!
                val activity = this.secondary as ReaderActivity
                activity.binding.rvPdfPages.scrollToPosition(i)
                activity.binding.seekBarPages.setProgress(i)
                // The counter is 1-based while i is 0-based: i = 4 with a 12-page document shows
                // "5/12". With no renderer the total falls back to 1.
                activity.binding.txtPageCounterBottom.setText(
                    (i + 1).toString() + "/" + (activity.pdfRenderer?.pageCount ?: 1)
                )
                activity.updateBookmarkIcon()
            }

            else -> {
                (this.primary as Function1<Int, Unit>).invoke(p1)
                (this.secondary as BottomSheetDialog).dismiss()
            }
        }
    }
}
