/*
 * Fetches the chat groups, drops announcement-only ones and lets the user pick one to forward a
 * message to. The selection dialog receives the group names, while CallbackLambda gets the
 * matching groups and the message, so a picked index maps to the group at that index. Fetch or
 * parse failures only print a stack trace.
 */
package app.ui.handlers

import dialogs.DialogHelper
import app.model.ChatGroup
import app.model.ChatMessage
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.ChatActivity
import org.json.JSONObject

suspend fun ChatActivity.forwardMessageCoroutine(message: ChatMessage) {
    try {
        val response = NetworkClient.getJson("/api/mobile/chat/groups", authToken)
        val json = JSONObject(response)
        // When success is false or missing, nothing is shown.
        if (json.optBoolean("success", false)) {
            val arr = json.getJSONArray("groups")
            val groupList = mutableListOf<ChatGroup>()
            val groupNames = mutableListOf<String>()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val id = obj.getInt("id")
                val name = obj.getString("name")
                val slug = obj.optString("slug", "")
                val desc = obj.optString("description", "")
                val icon = obj.optString("icon", "ic_chat")
                val isAnnouncement = obj.optBoolean("is_announcement_only", false)
                val group = ChatGroup(id, name, slug, desc, icon, isAnnouncement, 0, null, null)
                // Announcement-only groups are not offered as forward targets
                if (!isAnnouncement) {
                    // Names and groups are added together, so their indexes match: with three
                    // groups where the second is announcement-only, index 1 selects the third
                    // group.
                    groupList.add(group)
                    groupNames.add(name)
                }
            }

            if (groupList.isNotEmpty()) {
                DialogHelper.showSelectionDialog(
                    this,
                    "Forward Message to Group",
                    groupNames,
                    CallbackLambda(ArrayList(groupList), this, message)
                )
            } else {
                ThemeHelper.showSnackbar(this, "No available target groups.", null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
