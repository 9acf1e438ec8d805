/*
 * Keeps two untyped slots, owner and payload, filled by whichever constructor ran, and each method
 * casts them back to what it expects. The receiver methods expect a z_2 owner, wrapMenuItem
 * expects a Context payload, and removeSignal and isSameState expect the O_2 and f_2 pair. On an
 * instance built for another use, those casts can throw ClassCastException.
 */
package app.fragment.ops

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import app.ui.handlers.AppBroadcastReceiver
import g.z_2
import m.s_2
import s.n_2
import t0.O_2
import Z.f_2

abstract class OperationBase {

    @JvmField
    var owner: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(count: Int) {
        // Fills owner with count fresh ListItem objects and leaves payload null; a count of zero
        // gives an empty list.
        owner = ArrayList<Any?>()
        for (i in 0 until count) {
            (owner as ArrayList<Any?>).add(ListItem())
        }
    }

    abstract fun start()
    abstract fun complete()
    abstract fun cancel()
    abstract fun onCommit()
    abstract fun onEvent(extra: Event?)
    abstract fun onFinish()
    abstract fun onPause()

    abstract fun getType(): Int
    abstract fun createIntentFilter(): IntentFilter

    constructor(operation: O_2, signal: f_2) {
        this.payload = operation
        this.owner = signal
    }

    constructor(context: Context) {
        this.payload = context
    }

    constructor(host: z_2) {
        this.owner = host
    }

    fun registerReceiver() {
        // Dropping the earlier receiver first means a repeat call replaces it rather than
        // registering a second one.
        unregisterReceiver()

        val filter = this.createIntentFilter()

        if (filter.countActions() == 0) {
            return
        }

        if (payload as AppBroadcastReceiver? == null) {
            payload = AppBroadcastReceiver(this, 3)
        }

        (owner as z_2).s.registerReceiver(payload as AppBroadcastReceiver, filter)
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is X.a_2) {
            val supportItem: X.a_2 = item
            if (owner as n_2<Any?, Any?>? == null) {
                owner = n_2<Any?, Any?>(0)
            }
            // Items already seen are looked up first. Only a miss builds an s_2 from the Context
            // in payload and stores it. Items that are not X.a_2 come back unchanged.
            var wrapper = (owner as n_2<Any?, Any?>).get(supportItem) as MenuItem?
            if (wrapper == null) {
                wrapper = s_2(payload as Context, supportItem)
                (owner as n_2<Any?, Any?>).put(supportItem, wrapper)
            }
            return wrapper
        }
        return item
    }

    fun unregisterReceiver() {
        if (payload as AppBroadcastReceiver? == null) {
            return
        }
        try {
            (owner as z_2).s.unregisterReceiver(payload as AppBroadcastReceiver)
        } catch (ignore: IllegalArgumentException) {
            // Receiver was not registered
        }
        // Cleared even when unregistering threw, so the next registerReceiver builds a fresh
        // receiver.
        payload = null
    }

    /**
     * Removes the signal from the operation's set of signals and
     * notifies the operation once that set is empty.
     */
    fun removeSignal() {
        val op = payload as O_2
        val signal = owner as f_2
        val signals = op.e
        // b() runs only when this call's remove reports true and leaves the set empty, so removing
        // an absent signal does not notify again.
        if (signals.remove(signal) && signals.isEmpty()) {
            op.b()
        }
    }

    fun isSameState(): Boolean {
        val operation = payload as O_2
        val view: View = operation.c.M
        val visibility: Int = j2.a_2.c(view)
        val finalState: Int = operation.a
        // False only when exactly one of the two values is 2: for example, 0 and 1 gives true,
        // while 2 and 0 gives false.
        return visibility == finalState
                || !(visibility == 2 || finalState == 2)
    }
}
