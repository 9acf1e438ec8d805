/*
 * Tests the chat group list and a group's chat screen against the StubServer seeded from
 * seed.json, signing in with the reader, muted, writer or admin token. openGroup launches
 * ChatActivity for a group id and waits until messages are both loaded and rendered. messageAction
 * and pick drive the long-press menu through the latest AlertDialog. post and get call the server
 * directly over HttpURLConnection as another account, so a test can add a message from outside or
 * check what the app sent.
 */
package com.melvevik.app.cs

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melvevik.app.AppTest
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.StoreActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** C1–C10: chat groups and a group's chat, against the server stand-in. */
class ChatTest : AppTest() {

    private fun openGroup(id: Int, token: String = "reader-token", role: String = "READER"): ChatActivity {
        signIn(token, role)
        val chat = launch(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("GROUP_ID", id))
        // Both checks are needed, because the list can hold messages before the RecyclerView has
        // laid out any row.
        assertTrue(waitUntil { chat.messages.isNotEmpty() && chat.binding.rvChatMessages.childCount > 0 })
        return chat
    }

    private fun row(chat: ChatActivity, position: Int): View? =
        chat.binding.rvChatMessages.findViewHolderForAdapterPosition(position)?.itemView

    /** Long-presses message [position] (0-based) and picks [action] in "Message Actions". */
    private fun messageAction(chat: ChatActivity, position: Int, action: Int) {
        // Rows are looked up at position + 1, one past the message index. Scrolling first gets the
        // row's view holder bound so it can be found.
        chat.binding.rvChatMessages.scrollToPosition(position + 1)
        waitUntil(2) { row(chat, position + 1) != null }
        row(chat, position + 1)!!.performLongClick()
        pick(action)
    }

    private fun pick(item: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the dialog's list item at that index, then idles the main looper so the click
        // handler runs before the caller continues.
        dialog.listView.performItemClick(null, item, item.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Posts to the server as another account, as a second device would. */
    private fun post(path: String, token: String, body: JSONObject): JSONObject {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/json")
        // Writes the JSON body. Reading inputStream sends the request and throws IOException on an
        // error status, so a refused post fails the test.
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }

    private fun get(path: String, token: String) = JSONObject(
        (URL(server.baseUrl() + path).openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.bufferedReader().readText()
    )

    @Test
    fun c1_groupsAreListedAndARowOpensItsChat() {
        signIn()
        val list = launch(ChatGroupListActivity::class.java)
        val rv = list.binding.rvChatGroups
        // Waits for the three seeded groups and a bound row at position 1, which must be Book Club
        // with group id 2.
        assertTrue(waitUntil { list.groups.size == 3 && rv.findViewHolderForAdapterPosition(1) != null })
        val bookClub = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Book Club", bookClub.findViewById<android.widget.TextView>(com.melvevik.app.R.id.txtGroupName).text.toString())
        bookClub.performClick()
        val started = nextStarted()!!
        assertEquals(ChatActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra("GROUP_ID", 0))
    }

    @Test
    fun c2_messagesAndPinnedBannerShowAndRefreshEveryTenSeconds() {
        val chat = openGroup(1)
        assertTrue(chat.messages.any { it.content == "Hello everyone! Any mystery recommendations?" && it.isMine })
        assertTrue(chat.messages.any { it.userName == "Site Admin" && !it.isMine })
        assertEquals(View.VISIBLE, chat.binding.layoutPinnedBanner.visibility)
        val pinned = get("/api/mobile/chat/messages?group_id=1", "admin-token").getJSONObject("pinned")
        assertEquals(pinned.getString("content"), chat.binding.txtPinnedContent.text.toString())
        post("/api/mobile/chat/send", "writer-token", JSONObject().put("group_id", 1).put("content", "Fresh from another phone"))
        // Advances the paused looper by ten seconds so the screen's refresh fires, then waits for
        // the message posted from outside.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(waitUntil { chat.messages.any { it.content == "Fresh from another phone" } })
    }

    @Test
    fun c3_replyIsSentWithItsParent() {
        val chat = openGroup(1)
        messageAction(chat, 0, 0)
        assertEquals(View.VISIBLE, chat.binding.layoutReplyPreview.visibility)
        // The padded text checks that surrounding spaces are trimmed before sending. The reply
        // must also go out with replyToId 1 and clear both the preview and the input.
        chat.binding.editMessage.setText("  Try the night market chapter  ")
        chat.binding.btnSend.performClick()
        assertTrue(waitUntil { chat.messages.any { it.content == "Try the night market chapter" && it.isMine && it.replyToId == 1 } })
        assertEquals(View.GONE, chat.binding.layoutReplyPreview.visibility)
        assertEquals("", chat.binding.editMessage.text.toString())
    }

    @Test
    fun c3_mutedReaderGetsTheBannerAndTheServerRefusal() {
        val chat = openGroup(1, "muted-token")
        assertEquals(View.VISIBLE, chat.binding.layoutNotEligibleBanner.visibility)
        assertEquals(View.GONE, chat.binding.layoutMessageInput.visibility)
        chat.binding.editMessage.setText("let me talk")
        chat.binding.btnSend.performClick()
        // The refusal shows up as an AlertDialog, and btnSend must be enabled again afterwards. A
        // message with a positive id would mean the server accepted it.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && chat.binding.btnSend.isEnabled })
        assertTrue(chat.messages.none { it.content == "let me talk" && it.messageId > 0 })
    }

    @Test
    fun c4_pickedImageIsUploaded() {
        val chat = openGroup(1)
        val file = File(app.cacheDir, "photo.png")
        // A 64 by 48 PNG in the cache directory is returned to the screen as the picked content
        // through receiveResult.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        chat.binding.btnAttach.performClick()
        val pickIntent = nextStarted()!!
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.action)
        shadowOf(chat).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(waitUntil { chat.messages.any { it.isMine && it.imageUrl?.contains("/files/uploads/chat-") == true } })
        assertTrue(chat.binding.btnAttach.isEnabled)
    }

    @Test
    fun c5_bundledStickerIsSent() {
        val chat = openGroup(1)
        // READ_MEDIA_IMAGES applies on newer API levels and READ_EXTERNAL_STORAGE on older ones.
        // Granting both satisfies whichever one the app checks.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
        chat.binding.btnSticker.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val stickers = sheet.findViewById<RecyclerView>(com.melvevik.app.R.id.rvStickers)!!
        assertTrue(waitUntil { stickers.findViewHolderForAdapterPosition(0) != null })
        stickers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitUntil { chat.messages.any { it.isMine && it.content == "[Sticker]" } })
    }

    @Test
    fun c6_reactionIsAddedToTheMessage() {
        val chat = openGroup(1)
        // Action 2 opens a second chooser. pick(0) takes its first entry, which must count one
        // thumbs-up on message id 2.
        messageAction(chat, 1, 2)
        pick(0)
        assertTrue(waitUntil { chat.messages.first { it.messageId == 2 }.reactions?.get("👍") == 1 })
    }

    @Test
    fun c7_forwardToAnotherGroup() {
        val chat = openGroup(1)
        messageAction(chat, 0, 1)
        // The group chooser may fill in after it shows, so it must list two groups before item 1
        // is picked. Group 2 is then searched on the server for a forwarded message.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).listView.count == 2 })
        pick(1)
        assertTrue(waitUntil(5) {
            val msgs = get("/api/mobile/chat/messages?group_id=2", "admin-token").getJSONArray("messages")
            (0 until msgs.length()).any { msgs.getJSONObject(it).optBoolean("is_forwarded") }
        })
    }

    @Test
    fun c8_copyPutsTheTextOnTheClipboard() {
        val chat = openGroup(1)
        // Action 3 is copy: clip item 0 must hold message 0's content.
        messageAction(chat, 0, 3)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(chat.messages[0].content, clip.getItemAt(0).text.toString())
    }

    @Test
    fun c9_adminPinsAndTheBannerCanBeHidden() {
        val chat = openGroup(1, "admin-token", "ADMIN")
        // Action 4 is pin. As admin, the banner must show message 0's content, and the toggle then
        // hides the banner.
        messageAction(chat, 0, 4)
        assertTrue(waitUntil { chat.binding.txtPinnedContent.text.toString() == chat.messages[0].content })
        chat.binding.btnTogglePinned.performClick()
        assertEquals(View.GONE, chat.binding.layoutPinnedBanner.visibility)
    }

    @Test
    fun c9_readerCannotPin() {
        val chat = openGroup(1)
        messageAction(chat, 2, 4)
        // The condition never holds, so this only gives any pin request two seconds to finish
        // before the server is checked.
        waitUntil(2) { false }
        val pinned = get("/api/mobile/chat/messages?group_id=1", "admin-token").optJSONObject("pinned")
        // If nothing is pinned, pinned is null, and the comparison also passes.
        assertTrue(pinned?.optInt("id") != chat.messages[2].messageId)
    }

    @Test
    fun c10_storeFromChat() {
        val chat = openGroup(1)
        chat.binding.btnViewStore.performClick()
        // Opening the store is expected to finish the chat screen as well.
        assertEquals(StoreActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(chat.isFinishing)
    }

    @Test
    fun chatWithoutSessionCloses() {
        // Without auth_token, the chat screen must finish during launch.
        prefs().edit().remove("auth_token").commit()
        val chat = launch(ChatActivity::class.java)
        assertTrue(chat.isFinishing)
    }
}
