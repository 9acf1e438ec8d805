package dialogs

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import scheduling.NotificationScheduler

/**
 * The app's dialogs: a message or confirmation with an icon and one or two buttons, a one-line
 * input, and a list to pick from. Actions run when their button or row is pressed, after which the
 * dialog closes.
 */
object DialogHelper {

    /** Shows [message] with [positive] (runs [onPositive]) and, when given, [negative] (just closes). */
    @JvmStatic
    fun showDialog(
        context: Context, title: String, message: String, positive: String, negative: String?,
        iconRes: Int, onPositive: () -> Any?
    ) {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> onPositive() }
        if (iconRes != 0) builder.setIcon(iconRes)
        if (negative != null) builder.setNegativeButton(negative, null)
        builder.show()
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String, message: String, positive: String, negative: String?,
        iconRes: Int, onConfirm: () -> Any?
    ) = showDialog(context, title, message, positive, negative, iconRes, onConfirm)

    @JvmStatic
    fun showMessageDialog(
        context: Context, title: String, message: String, positive: String, negative: String?,
        iconRes: Int, onDismiss: () -> Any?
    ) = showDialog(context, title, message, positive, negative, iconRes, onDismiss)

    /** Asks for one line of text of [inputType]; [onSubmit] gets the trimmed text. */
    @JvmStatic
    fun showInputDialog(
        context: Context, title: String, hint: String, positive: String, negative: String?,
        inputType: Int, onSubmit: (String) -> Unit
    ) {
        val input = EditText(context)
        input.hint = hint
        input.isSingleLine = true
        // A variation alone (such as an e-mail address) is a variation of plain text.
        input.inputType = if (inputType and InputType.TYPE_MASK_CLASS == 0) inputType or InputType.TYPE_CLASS_TEXT else inputType
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.setPadding(pad, pad / 2, pad, 0)
        frame.addView(input)
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(frame)
            .setPositiveButton(positive) { _, _ -> onSubmit(input.text.toString().trim()) }
        if (negative != null) builder.setNegativeButton(negative, null)
        builder.show()
    }

    /** Lists [items]; [onPick] gets the position of the row picked. */
    @JvmStatic
    fun showList(context: Context, title: String, items: List<String>, onPick: (Int) -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setItems(items.toTypedArray()) { _, which -> onPick(which) }
            .show()
    }

    @JvmStatic
    fun showListDialog(context: Context, title: String, items: List<String>, onPick: (Int) -> Unit) =
        showList(context, title, items, onPick)

    @JvmStatic
    fun showOptions(context: Context, title: String, items: List<String>, onPick: (Int) -> Unit) =
        showList(context, title, items, onPick)

    @JvmStatic
    fun showSelectionDialog(context: Context, title: String, items: List<String>, onPick: (Int) -> Unit) =
        showList(context, title, items, onPick)

    /** The HTML-marked text of the legal pages, as styled text. */
    @JvmStatic
    fun toStyledText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Re-arms the update checks; see [NotificationScheduler]. */
    @JvmStatic
    fun scheduleNotifications(context: Context, intervalMins: Long) =
        NotificationScheduler.scheduleNotifications(context, intervalMins)
}
