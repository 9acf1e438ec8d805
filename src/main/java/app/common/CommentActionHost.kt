package app.common

import android.view.View
import android.widget.EditText
import com.melvevik.app.ui.ReaderActivity

/**
 * What the comment sheet's item actions need: the reader, the sheet view (anchor for messages)
 * and the comment input. [mode] names the sheet kind; the reader's comments sheet passes 8.
 */
class CommentActionHost(
    val activity: ReaderActivity,
    val view: View,
    val editText: EditText,
    val mode: Int
)
