/*
 * Fetches the chat groups with the activity's auth token and turns each JSON entry into a
 * ChatGroup. It replaces the activity's groups list with the results, then posts a ChatRunnable to
 * the UI thread. Network or parsing failures are printed and swallowed, so nothing is posted.
 */
package app.ui.handlers

import app.model.ChatGroup
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatGroupListActivity
import org.json.JSONObject
import tasks.ChatRunnable

class ChatGroupsLoader(val activity: ChatGroupListActivity) {
    suspend fun load() {
        try {
            val jsonText = NetworkClient.getJson("/api/mobile/chat/groups", activity.authToken)
            val response = JSONObject(jsonText)
            if (response.optBoolean("success", false)) {
                val groupsArray = response.getJSONArray("groups")
                // The list is cleared only after a success response, so a failed request keeps the
                // old groups. A getInt or getString failure on a later entry leaves the list
                // partly filled and skips the UI post.
                activity.groups.clear()

                for (i in 0 until groupsArray.length()) {
                    val groupObj = groupsArray.getJSONObject(i)

                    // A missing last_message object makes both last-message fields null.
                    val lastMsg = groupObj.optJSONObject("last_message")
                    val chatGroup = ChatGroup(
                        groupId = groupObj.getInt("id"),
                        name = groupObj.getString("name"),
                        slug = groupObj.optString("slug", ""),
                        description = groupObj.optString("description", ""),
                        icon = groupObj.optString("icon", "ic_chat"),
                        announcementOnly = groupObj.optBoolean("is_announcement_only", false),
                        messagesCount = groupObj.optInt("messages_count", 0),
                        lastMessageText = lastMsg?.optString("content"),
                        lastMessageTime = lastMsg?.optString("time")
                    )
                    activity.groups.add(chatGroup)
                }

                activity.runOnUiThread(ChatRunnable(activity, 4))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
