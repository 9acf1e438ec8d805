/*
 * Runs one of two jobs, picked by the constructor used and recorded in mode. Mode 0 replaces a
 * chat activity's messages, diffs them against the adapter's items, dispatches the changes and may
 * scroll to the newest message. Mode 1 records proxy notification setup in shared preferences,
 * switches the notification delegate and completes the task. The untyped payload is cast back by
 * mode, so it must match the constructor.
 */
package app.ui.handlers

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import app.compat.NotificationDelegateCompat
import app.model.ChatMessage
import app.novel.ui.FeedDiffCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.melvevik.app.ui.ChatActivity
import androidx.recyclerview.widget.DiffUtil

/**
 * Applies a new chat message list, or configures the Firebase notification delegate.
 */
class MessagesUpdater : Runnable {
    private val mode: Int
    private val context: Context
    /**
     * In mode 1 this flag decides whether the proxy delegate is enabled; it has nothing to do with
     * scrolling there.
     */
    private val wasAtBottom: Boolean
    private val payload: Any

    constructor(context: Context, wasAtBottom: Boolean, payload: TaskCompletionSource<Void>) {
        this.mode = 1
        this.context = context
        this.wasAtBottom = wasAtBottom
        this.payload = payload
    }

    constructor(context: ChatActivity, payload: ArrayList<ChatMessage>, wasAtBottom: Boolean) {
        this.mode = 0
        this.context = context
        this.payload = payload
        this.wasAtBottom = wasAtBottom
    }

    override fun run() {
        when (mode) {
            0 -> {
                val activity = context as ChatActivity
                // Read before the list changes, so it reflects whether the user was already at the
                // bottom of the old content.
                val canScrollDown = activity.binding.rvChatMessages.canScrollVertically(1)

                val oldList = activity.messages
                oldList.clear()
                oldList.addAll(payload as ArrayList<ChatMessage>)

                val adapter = activity.messageAdapter
                // A fresh copy is diffed against adapter.items, which still hold the previous
                // list, so the diff compares old with new.
                val newList = ArrayList(oldList)

                val callback = FeedDiffCallback(adapter.items, newList)
                val diffResult = DiffUtil.calculateDiff(callback)
                adapter.items = newList
                diffResult.dispatchUpdatesTo(adapter.chatUpdates)

                // Scroll to the newest message when forced or when the list was already at the bottom
                if (wasAtBottom || !canScrollDown) {
                    // Skipped when the adapter is empty, since the target index would be -1.
                    if (adapter.itemCount > 0) {
                        activity.binding.rvChatMessages.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
            else -> {
                val completion = payload as TaskCompletionSource<Void>
                try {
                    // A caller with a different UID gets only a log line; the finally block still
                    // completes the task.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                        return
                    }
                    val editor = (context.applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("proxy_notification_initialized", true)
                    editor.apply()
                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (wasAtBottom) {
                        NotificationDelegateCompat.enableProxyDelegate(manager)
                    } else if ("com.google.android.gms" == manager.notificationDelegate) {
                        NotificationDelegateCompat.disableProxyDelegate(manager)
                    }
                } finally {
                    // The task completes whether configuration succeeded, was skipped or failed
                    completion.trySetResult(null)
                }
            }
        }
    }
}
