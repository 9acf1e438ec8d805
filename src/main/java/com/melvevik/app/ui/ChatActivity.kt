/*
 * Runs the chat screen for one group. onCreate reads the token through SecurityHelper and the
 * group id and announcement flag from the intent, binds a list over the shared messages list, and
 * starts a first load. While the screen is resumed, pollJob runs a refresh-loop coroutine, and
 * onPause cancels it. The fields are public and mutable so the helper classes it builds (loaders,
 * uploaders, click listeners) can read and change the screen's state. Image sending compresses the
 * picked image and then uploads it, and the sticker picker merges bundled asset stickers with
 * image files found in WhatsApp sticker folders.
 */
package com.melvevik.app.ui

import com.melvevik.app.R
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import security.SecurityHelper
import com.melvevik.app.databinding.ActivityChatBinding
import dialogs.DialogHelper
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.ChatMessage
import app.ui.handlers.ChatAdapter
import app.ui.handlers.ChatClickListener
import app.ui.handlers.ChatImageUploader
import app.ui.handlers.ChatMessagesLoader
import app.ui.handlers.ChatPickResultCallback
import app.ui.handlers.ChatRefreshLoop
import app.ui.handlers.FeedAdapter
import app.ui.handlers.MultiActionLambda
import app.ui.handlers.ReactToMessageTask
import app.ui.handlers.SendChatMessageTask
import app.ui.handlers.compressImage
import android.net.Uri
import app.ui.handlers.ThemedActivity
import app.util.ThemeHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatActivity : ThemedActivity() {
    lateinit var binding: ActivityChatBinding
    lateinit var securityHelper: SecurityHelper

    lateinit var messageAdapter: FeedAdapter
    /**
     * The adapter is built over this same list instance in onCreate, so the list must keep its
     * identity; being val, it cannot be swapped for a new list.
     */
    val messages = ArrayList<ChatMessage>()

    var authToken: String? = null
    var pollJob: Job? = null
    /**
     * Fallback when the GROUP_ID extra is absent.
     */
    var groupId: Int = 1
    var isAnnouncement: Boolean = false

    var replyTarget: ChatMessage? = null

    /**
     * Both launchers are created at construction, because the Activity Result API requires
     * registration before the activity starts. The int given to ChatPickResultCallback tells it
     * which result it gets: 0 for the picked content Uri, 1 for the permission map.
     */
    val photoPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { ChatPickResultCallback(this, 0).onActivityResult(it) }
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ChatPickResultCallback(this, 1).onActivityResult(it) }

    /** Set by each load from the server's is_restricted; read by UIUpdater type 0. */
    var isChatRestricted = false

    override fun finish() {
        super.finish()
        ThemeHelper.applyExitTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeHelper.applyEnterTransition(this)
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        securityHelper = SecurityHelper(this, 4)
        authToken = securityHelper.getToken()

        groupId = intent.getIntExtra("GROUP_ID", 1)
        intent.getStringExtra("GROUP_NAME")
        isAnnouncement = intent.getBooleanExtra("IS_ANNOUNCEMENT", false)

        messageAdapter = FeedAdapter(messages, this)
        // stackFromEnd fills the list from the bottom, so a short conversation sits next to the
        // input bar instead of at the top.
        binding.rvChatMessages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvChatMessages.adapter = messageAdapter

        binding.btnBack.setOnClickListener(ChatClickListener(this, 0))
        binding.btnViewStore.setOnClickListener(ChatClickListener(this, 1))
        binding.btnAttach.setOnClickListener(ChatClickListener(this, 2))
        binding.btnSticker.setOnClickListener(ChatClickListener(this, 3))
        binding.btnSend.setOnClickListener(ChatClickListener(this, 4))

        binding.btnCancelReply.setOnClickListener(ChatClickListener(this, 5))

        binding.btnTogglePinned.setOnClickListener(ChatClickListener(this, 6))

        // ChatAdapter is used as the ItemTouchHelper callback, so swipe and drag gestures on
        // message rows go through it.
        val itemTouchHelper = ItemTouchHelper(ChatAdapter(this))
        itemTouchHelper.attachToRecyclerView(binding.rvChatMessages)

        // The first load asks to scroll to the newest message.
        loadMessages(true)
    }

    override fun onResume() {
        super.onResume()
        // Any earlier loop is cancelled before a new one starts, so at most one refresh loop runs
        // at a time even if onResume repeats.
        pollJob?.cancel()
        pollJob = null
        pollJob = lifecycleScope.launch { ChatRefreshLoop(this@ChatActivity).run() }
    }

    override fun onPause() {
        super.onPause()
        pollJob?.cancel()
        pollJob = null
    }

    fun loadMessages(scrollToBottom: Boolean) {
        // The token is checked on every load, including refreshes, and a missing or empty token
        // closes the screen.
        if (authToken.isNullOrEmpty()) {
            ThemeHelper.showSnackbar(this, "Log in is required.", null)
            finish()
            return
        }
        // The loader runs in lifecycleScope, so an unfinished load is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch { ChatMessagesLoader(this@ChatActivity, scrollToBottom).run() }
    }

    fun showMessageActions(message: ChatMessage) {
        val options = listOf(
            "Reply", 
            "Forward Message", 
            "React with Emoji", 
            "Copy Text"
        ).toMutableList()
        
        // This entry is added whether or not isAnnouncement is set, so the dialog always has five
        // options with this one last.
        options.add("Pin Announcement")

        DialogHelper.showOptions(
            this,
            "Message Actions",
            options,
            MultiActionLambda(this, message, 0)
        )
    }

    fun reactToMessage(message: ChatMessage, emoji: String) {
        lifecycleScope.launch { ReactToMessageTask(this@ChatActivity, message.messageId, emoji).run() }
    }

    fun showReplyPreview(message: ChatMessage) {
        replyTarget = message
        binding.layoutReplyPreview.visibility = View.VISIBLE
        binding.txtReplyUser.text = "Replying to ${message.userName}"
        binding.txtReplyContent.text = message.content
        binding.editMessage.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editMessage, InputMethodManager.SHOW_IMPLICIT)
    }

    fun sendAttachment(fileBytes: ByteArray) {
        // Both buttons are disabled before the upload starts so a second send cannot begin
        // meanwhile; nothing in this method turns them back on.
        binding.btnAttach.isEnabled = false
        binding.btnSend.isEnabled = false

        lifecycleScope.launch { ChatImageUploader(fileBytes, this@ChatActivity).upload() }
    }

    /**
     * This is a suspend function, so callers must already be inside a coroutine.
     */
    suspend fun sendMessage(text: String) = SendChatMessageTask(this, text).run()

    /** Compresses the picked image and sends it; an unreadable image sends nothing. */
    suspend fun sendChatImage(uri: Uri) {
        // compressImage returning null reaches the elvis branch and only shows the message. A
        // non-null result is passed to sendAttachment.
        compressImage(this, uri)?.let { sendAttachment(it) } ?: showToast("Could not read the selected image.")
    }

    fun showToast(message: String) = ThemeHelper.showSnackbar(this, message, null)

    fun showStickerPicker(assetsOnly: Boolean) {
        // The result is a list of file names under the assets folder "stickers". A null listing or
        // any exception gives an empty list, so a missing folder is not an error.
        val assetStickers = try {
            assets.list("stickers")?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        // With assetsOnly the file-system scan is skipped entirely, and only bundled stickers can
        // be shown.
        val whatsappStickers = if (assetsOnly) {
            emptyList<File>()
        } else {
            val waStickers = mutableListOf<File>()
            val commonPaths = arrayOf(
                "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers",
                "WhatsApp/Media/WhatsApp Stickers",
                "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers",
                "WhatsApp Business/Media/WhatsApp Business Stickers"
            )

            // The relative WhatsApp and WhatsApp Business folders are resolved against the primary
            // external storage root.
            val rootDir = Environment.getExternalStorageDirectory()
            for (p in commonPaths) {
                val dir = File(rootDir, p)
                android.util.Log.d("ChatStickers", "Checking path: ${dir.absolutePath} (Exists: ${dir.exists()})")
                if (dir.exists() && dir.isDirectory) {
                    val files = dir.listFiles()
                    android.util.Log.d("ChatStickers", "Found ${files?.size ?: 0} total files in ${dir.name}")
                    files?.let { list ->
                        val filtered = list.filter { 
                            // Keeps only regular files whose name ends in .webp or .png in any
                            // letter case, so "A.WEBP" is kept and "a.gif" or a subfolder is not.
                            it.isFile && (it.extension.lowercase(Locale.ROOT) == "webp" || it.extension.lowercase(Locale.ROOT) == "png" || 
                                          it.name.lowercase(Locale.ROOT).endsWith(".webp") || it.name.lowercase(Locale.ROOT).endsWith(".png")) 
                        }
                        waStickers.addAll(filtered)
                    }
                }
            }

            // Fixed roots that may point at the same storage as the root scanned above.
            val additionalRoots = arrayOf(
                "/storage/emulated/0/",
                "/sdcard/",
                "/storage/sdcard0/"
            )
            for (root in additionalRoots) {
                for (p in commonPaths) {
                    val dir = File(root, p)
                    if (dir.exists() && dir.isDirectory) {
                        // Skip if directory already scanned
                        if (waStickers.any { it.absolutePath.startsWith(dir.absolutePath) }) continue
                        val files = dir.listFiles()
                        files?.let { list ->
                            val filtered = list.filter { 
                                it.isFile && (it.name.lowercase(Locale.ROOT).endsWith(".webp") || it.name.lowercase(Locale.ROOT).endsWith(".png")) 
                            }
                            waStickers.addAll(filtered)
                        }
                    }
                }
            }
            android.util.Log.d("ChatStickers", "Total stickers collected: ${waStickers.size}")
            
            // distinctBy keeps the first file for each name, so a sticker seen through two roots
            // counts once. The survivors are ordered newest first by lastModified and cut to 150.
            val uniqueStickers = waStickers.distinctBy { it.name }
            uniqueStickers.sortedByDescending { it.lastModified() }.take(150)
        }

        // The picker opens when either source has stickers; a message is shown only when both are
        // empty.
        if (assetStickers.isEmpty() && whatsappStickers.isEmpty()) {
            ThemeHelper.showSnackbar(this, "No stickers found.", null)
            return
        }

        val dialogView = layoutInflater.inflate(R.layout.dialog_sticker_picker, null)
        val rvStickers = dialogView.findViewById<RecyclerView>(R.id.rvStickers)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(dialogView)

        rvStickers.layoutManager = GridLayoutManager(this, 4)
        // The sticker adapter gets both lists and the dialog, and shows them in a four-column
        // grid.
        rvStickers.adapter = FeedAdapter(assetStickers, whatsappStickers, this, dialog)

        dialog.show()
    }
}
