package app.backnav

import android.window.OnBackInvokedCallback
import g.z_2

/**
 * [OnBackInvokedCallback] shared by several owners: [mode] tells what [target] is
 * and what is called on it when the back gesture fires.
 */
class BackInvokedCallbackAdapter(private val target: Any, private val mode: Int) : OnBackInvokedCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onBackInvoked() {
        when (mode) {
            0 -> (target as BackNavTarget).onBack()
            1 -> (target as () -> Unit).invoke()
            2 -> (target as z_2).F()
            else -> (target as Runnable).run()
        }
    }
}
