package app.backnav

import android.window.OnBackInvokedCallback

/**
 * [OnBackInvokedCallback] shared by several owners: [mode] tells what [target] is
 * and what is called on it when the back gesture fires.
 */
class BackInvokedCallbackAdapter(private val target: Any, private val mode: Int) : OnBackInvokedCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onBackInvoked() {
        when (mode) {
            1 -> (target as () -> Unit).invoke()
            else -> (target as Runnable).run()
        }
    }
}
