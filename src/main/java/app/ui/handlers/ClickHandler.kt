/*
 * Maps a view click to one of eleven numbered actions, each applied to a target whose expected
 * type depends on the action: masking or unmasking a password field, clearing a search field,
 * loading more spinner items or running a dialog action, refreshing a list, opening a web page,
 * running a bonus dialog's claim callback and dismissing it, running a callback, or finishing one
 * of four activities. Action and target are fixed at construction, so each instance drives one
 * behaviour.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.melvevik.app.ui.AboutGemActivity
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.EventsActivity
import com.melvevik.app.ui.ForceUpdateActivity
import com.melvevik.app.ui.UnlockedNovelsActivity
import listeners.DialogActionListener
import com.melvevik.app.widgets.SearchPanel
import com.melvevik.app.widgets.ListPanel
import com.melvevik.app.widgets.PasswordField
import com.melvevik.app.widgets.SpinnerHost
import com.melvevik.app.widgets.SpinnerLoadAction

/**
 * Click listener that performs the action selected by [action] on [target].
 */
class ClickHandler(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * A bare callback is stored under code 5, SAVE, so a click simply invokes it.
     */
    constructor(callback: () -> Unit) : this(5, callback)

    companion object {
        const val CLOSE = 0
        const val DISCONNECT = 1
        const val SKIP = 2
        const val CANCEL = 3
        const val OPEN_SITE = 4
        const val SAVE = 5
        const val BACK = 6
        const val LOAD_MORE = 7
        const val CLEAR = 8
        const val RETRY = 9
        const val TOGGLE = 10
    }

    /**
     * target is cast to the type each action needs only when the click arrives, so a mismatched
     * target throws ClassCastException then, not at construction.
     */
    override fun onClick(view: View) {
        when (action) {
            TOGGLE -> {
                val field = target as PasswordField
                field.field?.apply {
                    // The caret position is read before the transformation swap and restored
                    // afterwards when there was one, so the caret ends where it was; refreshState
                    // runs only when the inner field is non-null.
                    val sel = selectionEnd
                    transformationMethod = if (transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                    if (sel >= 0) setSelection(sel)
                    field.refreshState()
                }
            }
            CLEAR -> {
                val panel = target as SearchPanel
                panel.inputField?.apply {
                    text?.clear()
                    panel.resetState()
                }
            }
            LOAD_MORE -> {
                val host = target as SpinnerHost
                val adapter = host.spinnerRecyclerView.adapter
                // With no adapter the click does nothing; otherwise a non-busy host with items
                // loads more, and a busy or empty one runs dialog action 8.
                if (adapter != null) {
                    // Both actions are throttled by the host's click interval
                    if (!host.busy && adapter.itemCount > 0) {
                        val loadAction = SpinnerLoadAction(host, 0, 0)
                        val now = System.currentTimeMillis()
                        // The check is strict: with a 500 ms interval and a last click at 1000, a
                        // click at 1500 is ignored and one at 1501 runs and sets lastClickTime to
                        // 1501.
                        if (now - host.lastClickTime > host.clickInterval) {
                            host.lastClickTime = now
                            loadAction.invoke()
                        }
                    } else {
                        val listener = DialogActionListener(host, 8)
                        val now = System.currentTimeMillis()
                        if (now - host.lastClickTime > host.clickInterval) {
                            host.lastClickTime = now
                            listener.invoke()
                        }
                    }
                }
            }
            RETRY -> (target as ListPanel).refresh()
            OPEN_SITE -> {
                val ctx = target as ForceUpdateActivity
                // A failure to start the view intent is printed and swallowed.
                try {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // onClaim runs only when non-null, and always before the dialog is dismissed.
            SKIP -> (target as DailyBonusDialog).apply {
                onClaim?.invoke()
                dismiss()
            }
            SAVE -> (target as () -> Unit).invoke()
            CLOSE -> (target as AboutGemActivity).finish()
            DISCONNECT -> (target as ChatGroupListActivity).finish()
            CANCEL -> (target as EventsActivity).finish()
            BACK -> (target as UnlockedNovelsActivity).finish()
            else -> {
                (target as com.google.android.material.datepicker.MaterialDatePicker<*>).dismiss()
                throw NullPointerException()
            }
        }
    }
}
