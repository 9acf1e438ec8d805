/*
 * Adapts chat actions to a one-argument callback that takes a selected index; the secondary
 * constructor builds the forward variant, kind 1, with the group list as data. Kind 0 reacts at
 * once, while kind 1 launches forwardMessageJob in the activity's lifecycleScope; any other kind
 * does nothing.
 */
package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.model.ChatGroup
import app.model.ChatMessage
import com.melvevik.app.ui.ChatActivity
import kotlinx.coroutines.launch

/**
 * One callback type switched on kind. 0 reacts with the emoji at the given index, 1 forwards the
 * message to the group at the given index.
 */
class CallbackLambda(
    private val owner: Any?,
    private val item: Any?,
    private val data: Any?,
    private val kind: Int
) : Function1<Any?, Unit> {
    constructor(list: ArrayList<*>, activity: ChatActivity, message: ChatMessage) : this(activity, message, list, 1)

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // p0 must be a Number within the list's bounds, or the cast or lookup throws.
                val idx = (p0 as Number).toInt()
                val emoji = (data as List<*>)[idx] as String
                val message = item as ChatMessage
                (owner as ChatActivity).reactToMessage(message, emoji)
            }

            1 -> {
                val index = (p0 as Number).toInt()
                val group = (data as ArrayList<*>)[index] as ChatGroup
                val message = item as ChatMessage
                val activity = owner as ChatActivity
                activity.lifecycleScope.launch { activity.forwardMessageJob(message.messageId, group.groupId) }
            }
        }
    }
}
