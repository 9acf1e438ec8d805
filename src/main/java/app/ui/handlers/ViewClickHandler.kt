/*
 * Handles a click from either of two forms and starts the matching coroutine in the owning
 * activity's lifecycle scope. Input is checked synchronously inside onClick, and the launched code
 * does the remaining work.
 */
package app.ui.handlers

import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch

/**
 * One listener for two views. Type 0 is the redeem-code dialog and any other type is the comment
 * box. The type decides how the other three fields are cast.
 */
class ViewClickHandler(val input: EditText, val second: KeyEvent.Callback, val third: KeyEvent.Callback, val fourth: KeyEvent.Callback, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog: AlertDialog = third as AlertDialog
                val activity = fourth as MainActivity
                val code = (input as TextInputEditText).text.toString().trim()
                val layout = second as TextInputLayout
                // The trimmed text must be exactly six characters long. ' 123456 ' passes, while
                // '12345' sets the field error and keeps the dialog open.
                if (code.length != 6) {
                    layout.error = "Code must be 6 digits"
                } else {
                    // The error is cleared and the dialog dismissed before the redeem starts, so
                    // the dialog does not wait on the result.
                    layout.error = null
                    dialog.dismiss()
                    // lifecycleScope cancels this coroutine when the activity is destroyed.
                    activity.lifecycleScope.launch {
                            activity.redeemCodeCoroutine(code)
                        }
                }
            }
            else -> {
                val activity = second as ReaderActivity
                val text = input.text.toString().trim()
                // Empty or whitespace-only text does nothing and leaves both inputs as they are.
                if (text.isNotEmpty()) {
                    val novelId = activity.novelId
                    val spoilerBox = third as CheckBox
                    val spoiler = spoilerBox.isChecked
                    val anchor = fourth as View
                    // text and spoiler are read before the fields are reset, so the post uses what
                    // was entered.
                    activity.lifecycleScope.launch {
                        CommentPoster(activity, novelId, anchor, text, spoiler).post()
                    }
                    // The inputs are cleared right away and do not wait for the post to finish.
                    input.setText("")
                    spoilerBox.isChecked = false
                }
            }
        }
    }
}
