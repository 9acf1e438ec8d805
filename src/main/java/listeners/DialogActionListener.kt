package listeners

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's dialog and server-hook actions, chosen by [kind] and run on [target]:
 * 5 opens the website where coins are bought ([target] is the screen), 6 answers the server's
 * "upgrade required" by opening the force-update screen ([target] is the application context).
 * As a list-row listener (kind 0) it hands the picked row to [onActionSelected].
 */
open class DialogActionListener @JvmOverloads constructor(
    private val target: Any? = null,
    private val kind: Int = 0
) : () -> Unit, (Any?) -> Unit {

    /** Called with the row picked in a list dialog. */
    open fun onActionSelected(position: Int) {
    }

    override fun invoke() {
        when (kind) {
            5 -> {
                val context = target as Context
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL)))
            }
            6 -> {
                val context = target as Context
                context.startActivity(
                    Intent().setClassName(context, "com.melvevik.app.ui.ForceUpdateActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        }
    }

    /** A row position for list dialogs; anything else (the server's upgrade message) runs [invoke]. */
    override fun invoke(p1: Any?) {
        if (kind == 0 && p1 is Int) onActionSelected(p1) else invoke()
    }

    companion object {
        /** The website where coins are bought. */
        const val WEBSITE_URL = "https://app-site.example"
    }
}
