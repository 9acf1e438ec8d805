/*
 * Runs one fetch-and-apply pass for the chat screen. The request and the JSON parsing run in the
 * calling coroutine. The three UI updates are posted to the main thread together, in a fixed
 * order.
 */
package app.ui.handlers

import app.background.TaskRunnable
import app.model.ChatMessage
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

/**
 * Fetches the messages of [ChatActivity.groupId] and hands them to the screen: the list (MessagesUpdater),
 * the pinned banner (TaskRunnable kind 4) and the input bar or the not-eligible banner (UiTaskRunnable type 0).
 * Errors are printed and the screen keeps what it shows.
 */
class ChatMessagesLoader(private val activity: ChatActivity, private val scrollToBottom: Boolean) {
    suspend fun run() {
        try {
            // The group id and auth token are read from the activity at call time, so a pass
            // started before the group changes still fetches the old group.
            val root = JSONObject(NetworkClient.getJson("/api/mobile/chat/messages?group_id=${activity.groupId}", activity.authToken))
            // An unsuccessful reply returns silently and changes nothing on screen.
            if (!root.optBoolean("success", false)) return
            val array = root.optJSONArray("messages")
            val list = ArrayList<ChatMessage>()
            // A missing "messages" array gives zero iterations, and the empty list is still handed
            // to the screen.
            for (i in 0 until (array?.length() ?: 0)) {
                // The non-null assertion is only reached when the array exists, since the loop
                // bound is 0 otherwise.
                val m = array!!.getJSONObject(i)
                val reactionsJson = m.optJSONObject("reactions")
                val reactions = LinkedHashMap<String, Int>()
                // LinkedHashMap keeps the reactions in the order the server sent their keys.
                reactionsJson?.keys()?.forEach { reactions[it] = reactionsJson.optInt(it) }
                // getInt("id") throws when a message lacks an id, which aborts the whole pass into
                // the catch block.
                list.add(
                    ChatMessage(
                        m.getInt("id"),
                        m.optInt("group_id", activity.groupId),
                        m.optString("content", ""),
                        m.optInt("user_id", 0),
                        m.optString("user_name", "User"),
                        if (m.has("user_role")) m.optString("user_role") else null,
                        m.optString("time", ""),
                        m.optBoolean("is_mine", false),
                        m.optString("avatar", ""),
                        m.optBoolean("is_forwarded", false),
                        if (m.has("image_url")) m.optString("image_url") else null,
                        if (m.has("reply_to_id")) m.optInt("reply_to_id") else null,
                        if (m.has("reply_to_user")) m.optString("reply_to_user") else null,
                        if (m.has("reply_to_content")) m.optString("reply_to_content") else null,
                        reactions
                    )
                )
            }
            // This flag is set on the calling thread before the UI updates are posted.
            activity.isChatRestricted = root.optBoolean("is_restricted", false)
            // A reply without "can_send" leaves sending allowed.
            val canSend = root.optBoolean("can_send", true)
            activity.runOnUiThread {
                MessagesUpdater(activity, list, scrollToBottom).run()
                TaskRunnable(root.optJSONObject("pinned"), activity, 4).run()
                UiTaskRunnable(canSend, 0, activity).run()
            }
        } catch (e: Exception) {
            // Any failure, including a bad reply or a malformed message, is only printed.
            e.printStackTrace()
        }
    }
}
