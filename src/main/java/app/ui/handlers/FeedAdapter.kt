/*
 * Drives four different RecyclerView lists from one adapter, with the mode fixed by which
 * constructor is used: a sticker picker, a chat thread, a genre ranking and a featured novel list.
 * Each constructor stores its rows in items and puts mode-specific objects in host and extra,
 * which the bind code later casts back, so those casts hold only for the matching constructor. In
 * chat mode row 0 is a rules header and message i sits at row i + 1; getItemCount,
 * getItemViewType, onBindViewHolder and chatUpdates all apply that offset. Holders get the adapter
 * so they can reach its host and extra.
 */
package app.ui.handlers

import com.melvevik.app.R
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.model.ChatMessage
import app.model.NovelItem
import app.novel.ui.DateHeaderHolder
import app.novel.ui.FeaturedNovelHolder
import app.novel.ui.GenreNovelHolder
import app.novel.ui.LongClickListener
import app.novel.ui.ReceivedMessageHolder
import app.novel.ui.SentMessageHolder
import app.util.ThemeHelper
import callbacks.DispatchLambda
import com.melvevik.app.databinding.ItemChatMessageReceivedBinding
import com.melvevik.app.databinding.ItemChatMessageSentBinding
import com.melvevik.app.databinding.ItemGenreNovelBinding
import com.melvevik.app.databinding.ItemNovelFeaturedBinding
import com.melvevik.app.ui.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.ui.common.LayoutRefresher
import app.tasks.CallableTask

class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Which list this adapter shows: 0 stickers, 1 chat messages, 2 genre ranking, 3 featured novels.
    var viewType: Int = 0
    /**
     * Rows of the current list, typed by mode: name or path pairs for stickers, ChatMessage for
     * chat, NovelItem for the two novel lists.
     */
    var items: ArrayList<*>
    /**
     * ChatActivity in sticker and chat mode, a LifecycleCoroutineScope in the novel modes, where
     * it is the scope for cover loading.
     */
    var host: Any
    /**
     * Per-mode object: the sticker BottomSheetDialog, the chat image-loading scope, or the
     * CallableTask or DispatchLambda of the novel lists.
     */
    var extra: Any? = null

    constructor(assets: List<String>, localFiles: List<File>, host: ChatActivity, dialog: BottomSheetDialog) {
        this.viewType = 0
        this.host = host
        this.extra = dialog
        // Bundled assets come first, flagged true, followed by local files as absolute paths
        // flagged false; the flag later picks how the bitmap is decoded.
        val assetItems = assets.map { Pair(it, true) }
        val localItems = localFiles.map { Pair(it.absolutePath, false) }
        this.items = ArrayList(assetItems + localItems)
    }

    constructor(items: ArrayList<*>, host: ChatActivity) {
        this.viewType = 1
        this.items = items
        this.host = host
        // Chat images load in this adapter-owned scope on the main thread; SupervisorJob keeps one
        // failed load from cancelling the others.
        this.extra = CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))
    }

    constructor(items: ArrayList<Any>, host: LifecycleCoroutineScope, extra: CallableTask) {
        this.viewType = 2
        this.items = items
        this.host = host
        this.extra = extra
    }

    constructor(items: ArrayList<Any>, host: LifecycleCoroutineScope, extra: DispatchLambda) {
        this.viewType = 3
        this.items = items
        this.host = host
        this.extra = extra
    }

    /** Chat list updates from DiffUtil, shifted past the rules header at row 0. */
    val chatUpdates = object : ListUpdateCallback {
        // For example, an insertion DiffUtil reports at message index 4 with count 2 notifies rows
        // 5 and 6, since the header occupies row 0.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // The extra row in chat mode is the rules header; other modes map rows one to one.
            1 -> items.size + 1
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (viewType != 1) {
            // Non-chat modes use a single row type, the RecyclerView.Adapter default of 0.
            return super.getItemViewType(position)
        }
        // Chat row types are 0 for the header, 1 for an own message and 2 for anyone else's;
        // onCreateViewHolder maps these to the three holder classes.
        if (position == 0) return 0
        val msg = items[position - 1] as ChatMessage
        return if (msg.isMine) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val imageView = holder.itemView as ImageView
                // Sticker rows are the pairs built by the first constructor: the path or asset
                // name, then whether it is a bundled asset.
                val item = items[position] as Pair<String, Boolean>
                val path = item.first
                val isAsset = item.second
                val context = host as ChatActivity
                try {
                    if (isAsset) {
                        // Bundled stickers are read from the stickers folder of the app assets,
                        // and use closes the stream after decoding.
                        context.assets.open("stickers/$path").use { stream ->
                            val bitmap = BitmapFactory.decodeStream(stream)
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        // A local file that cannot be decoded yields a null bitmap, which leaves
                        // the view empty.
                        val bitmap = BitmapFactory.decodeFile(path)
                        imageView.setImageBitmap(bitmap)
                    }
                } catch (e: Exception) {
                    // A sticker that fails to load is left blank.
                }
                // The click listener is attached even when loading failed, with the dialog taken
                // from extra.
                imageView.setOnClickListener(ChatDialogClickListener(isAsset, context, path, extra as BottomSheetDialog))
            }
            1 -> {
                // The header row has no message data to bind.
                if (holder is DateHeaderHolder) {
                    return
                }
                val msg = items[position - 1] as ChatMessage
                if (holder is SentMessageHolder) {
                    val b = holder.binding
                    b.txtMessageBody.text = msg.content
                    b.txtMessageTime.text = msg.time
                    
                    // The role is upper-cased so the match ignores case; WRITER is shown as
                    // AUTHOR, and a null or other role hides the badge. Each branch sets
                    // visibility explicitly because holders are recycled and may still carry a
                    // badge from an earlier message.
                    val uRole = msg.userRole?.uppercase()
                    if (uRole == "ADMIN" || uRole == "WRITER") {
                        b.txtRoleBadge.visibility = View.VISIBLE
                        b.txtRoleBadge.text = if (uRole == "ADMIN") "ADMIN" else "AUTHOR"
                    } else {
                        b.txtRoleBadge.visibility = View.GONE
                    }
                    
                    // The quote block depends on replyToId alone; a missing user or content falls
                    // back to Message and an empty text.
                    if (msg.replyToId != null) {
                        b.layoutQuote.visibility = View.VISIBLE
                        b.txtQuoteUser.text = msg.replyToUser ?: "Message"
                        b.txtQuoteContent.text = msg.replyToContent ?: ""
                    } else b.layoutQuote.visibility = View.GONE

                    // A null or empty image URL hides the image card; otherwise the image loads in
                    // the chat scope held in extra.
                    if (!msg.imageUrl.isNullOrEmpty()) {
                        b.cardMessageImage.visibility = View.VISIBLE
                        ThemeHelper.loadImageWithScale(
                            msg.imageUrl,
                            b.imgMessage,
                            null,
                            holder.adapter.extra as CoroutineScope,
                            false
                        )
                    } else {
                        b.cardMessageImage.visibility = View.GONE
                    }

                    bindReactions(holder.adapter, b.layoutReactions, msg)

                    // Sent messages pass 1 to LongClickListener, received ones pass 0.
                    b.root.setOnLongClickListener(LongClickListener(holder.adapter, msg, 1))
                } else if (holder is ReceivedMessageHolder) {
                    val b = holder.binding
                    // Only received messages show a sender name; the rest mirrors the sent branch.
                    b.txtSenderName.text = msg.userName
                    b.txtMessageBody.text = msg.content
                    b.txtMessageTime.text = msg.time
                    
                    val uRole = msg.userRole?.uppercase()
                    if (uRole == "ADMIN" || uRole == "WRITER") {
                        b.txtRoleBadge.visibility = View.VISIBLE
                        b.txtRoleBadge.text = if (uRole == "ADMIN") "ADMIN" else "AUTHOR"
                    } else {
                        b.txtRoleBadge.visibility = View.GONE
                    }

                    if (msg.replyToId != null) {
                        b.layoutQuote.visibility = View.VISIBLE
                        b.txtQuoteUser.text = msg.replyToUser ?: "Message"
                        b.txtQuoteContent.text = msg.replyToContent ?: ""
                    } else b.layoutQuote.visibility = View.GONE

                    if (!msg.imageUrl.isNullOrEmpty()) {
                        b.cardMessageImage.visibility = View.VISIBLE
                        ThemeHelper.loadImageWithScale(
                            msg.imageUrl,
                            b.imgMessage,
                            null,
                            holder.adapter.extra as CoroutineScope,
                            false
                        )
                    } else {
                        b.cardMessageImage.visibility = View.GONE
                    }

                    bindReactions(holder.adapter, b.layoutReactions, msg)

                    b.root.setOnLongClickListener(LongClickListener(holder.adapter, msg, 0))
                }
            }
            2 -> {
                val genreHolder = holder as GenreNovelHolder
                val novel = items[position] as NovelItem
                // Rank is 1-based from the row position, so rows 0 to 2 get the highlighted
                // background.
                val rank = position + 1
                val b = genreHolder.binding
                b.txtGenreRankIndex.text = rank.toString()
                if (rank <= 3) b.txtGenreRankIndex.setBackgroundResource(R.drawable.bg_rank_highlight)
                else b.txtGenreRankIndex.setBackgroundResource(R.drawable.bg_rank_plain)

                b.txtGenreTitle.text = novel.title
                
                val synopsis = novel.description
                // A missing synopsis falls back to the author name, so the text line is shown in
                // both cases.
                if (!synopsis.isNullOrEmpty()) {
                    b.txtGenreDescription.text = synopsis
                    b.txtGenreDescription.visibility = View.VISIBLE
                } else {
                    b.txtGenreDescription.text = novel.authorName
                    b.txtGenreDescription.visibility = View.VISIBLE
                }
                
                b.txtGenreTags.text = novel.category
                
                // Display score and popularity are derived from the novel id.
                val score = 7.0 + (novel.id % 30) * 0.1
                // The value is capped at 10.0 and formatted with one decimal in the default
                // locale, so the decimal separator follows the device.
                val formattedScore = String.format("%.1f", if (score > 10.0) 10.0 else score)
                b.txtGenreScore.text = formattedScore
                
                // For id 3: 3 * 137 = 411, 411 % 500 = 411, plus 50 gives 461, which becomes 46.1
                // and shows as 46.1K; values of 100 or more would be divided by 100 and get an M
                // suffix.
                val popularityRaw = (novel.id * 137) % 500 + 50
                val formattedPop = popularityRaw / 10.0
                val popString = if (formattedPop >= 100) String.format("%.1fM", formattedPop / 100.0) else String.format("%.1fK", formattedPop)
                b.txtGenrePopularity.text = popString

                val coverUrl = novel.coverImage
                // With a cover the placeholder is hidden; without one the image is made INVISIBLE
                // and the placeholder shows the upper-cased first letter of the title, or N for an
                // empty title.
                if (!coverUrl.isNullOrEmpty()) {
                    b.layoutGenrePlaceholder.visibility = View.GONE
                    b.imgGenreCover.visibility = View.VISIBLE
                    ThemeHelper.loadImageWithScale(
                        coverUrl,
                        b.imgGenreCover,
                        null,
                        genreHolder.adapter.host as LifecycleCoroutineScope,
                        false
                    )
                } else {
                    b.imgGenreCover.visibility = View.INVISIBLE
                    b.layoutGenrePlaceholder.visibility = View.VISIBLE
                    b.txtGenrePlaceholderChar.text = novel.title.firstOrNull()?.uppercaseChar()?.toString() ?: "N"
                }

                // Row taps go to MultiClickListener with 8 here and 9 in the featured list.
                b.root.setOnClickListener(MultiClickListener(genreHolder.adapter, novel, 8))
            }
            else -> {
                val featuredHolder = holder as FeaturedNovelHolder
                val novel = items[position] as NovelItem
                val b = featuredHolder.binding
                // The theme is applied on every bind in this mode, whereas the genre layout is
                // themed once when its holder is created.
                ThemeHelper.applyThemeToGroup(b.root)
                b.txtFeaturedTitle.text = novel.title
                
                var rawDesc = novel.description ?: ""
                // Anything between angle brackets is removed as an HTML tag before trimming.
                rawDesc = Pattern.compile("<[^>]*>").matcher(rawDesc).replaceAll("").trim()
                // Text over 100 characters is cut to its first 100 plus an ellipsis, so 130
                // characters become 103.
                val displayDesc = if (rawDesc.length > 100) rawDesc.substring(0, 100) + "..." else rawDesc
                b.txtFeaturedDesc.text = displayDesc

                val coverUrl = novel.coverImage
                if (!coverUrl.isNullOrEmpty()) {
                    ThemeHelper.loadImageWithScale(
                        coverUrl,
                        b.imgFeaturedCover,
                        null,
                        featuredHolder.adapter.host as LifecycleCoroutineScope,
                        false
                    )
                } else {
                    // Clearing the drawable stops a recycled view from keeping an earlier novel's
                    // cover.
                    b.imgFeaturedCover.setImageDrawable(null)
                }
                b.txtFeaturedBadge.visibility = if (novel.isCompleted) View.VISIBLE else View.GONE
                b.root.setOnClickListener(MultiClickListener(featuredHolder.adapter, novel, 9))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Switches on the adapter mode in this.viewType; the viewType parameter is the row type
        // from getItemViewType and is only used in chat mode.
        return when (this.viewType) {
            0 -> {
                val imageView = ImageView(parent.context)
                // Sticker cells fill the parent width and are 200 pixels high, with 20 pixels of
                // padding on each side.
                imageView.layoutParams = ViewGroup.LayoutParams(-1, 200)
                imageView.setPadding(20, 20, 20, 20)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                ItemViewHolder(imageView)
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                when (viewType) {
                    0 -> {
                        val view = inflater.inflate(R.layout.item_chat_rules_header, parent, false)
                        DateHeaderHolder(view).also { 
                            LayoutRefresher.refresh(parent.context, it.itemView)
                        }
                    }
                    1 -> {
                        val b = ItemChatMessageSentBinding.inflate(inflater, parent, false)
                        SentMessageHolder(this, b).also { 
                            LayoutRefresher.refresh(parent.context, it.itemView)
                        }
                    }
                    else -> {
                        val b = ItemChatMessageReceivedBinding.inflate(inflater, parent, false)
                        ReceivedMessageHolder(this, b).also { 
                            LayoutRefresher.refresh(parent.context, it.itemView)
                        }
                    }
                }
            }
            2 -> {
                val b = ItemGenreNovelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ThemeHelper.applyThemeToGroup(b.root)
                GenreNovelHolder(this, b).also { 
                    LayoutRefresher.refresh(it.itemView.context, it.itemView)
                }
            }
            else -> {
                val b = ItemNovelFeaturedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeaturedNovelHolder(this, b)
            }
        }
    }

    companion object {
        fun bindReactions(adapter: FeedAdapter, container: LinearLayout, msg: ChatMessage) {
            // The container is cleared first because recycled message views still hold chips from
            // their previous message.
            container.removeAllViews()
            // With no reactions map the method stops after clearing and leaves visibility
            // unchanged, while an empty map hides the container.
            val reactions = msg.reactions ?: return
            if (reactions.isEmpty()) {
                container.visibility = View.GONE
                return
            }
            container.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(container.context)
            for ((emoji, countRef) in reactions) {
                // Counts are shown only above 1, so a single reaction shows just its emoji.
                val count = countRef.toInt()
                val chip = inflater.inflate(R.layout.item_chat_reaction_badge, container, false)
                val emojiTextView = chip.findViewById<TextView>(R.id.txtReactionEmoji)
                val countTextView = chip.findViewById<TextView>(R.id.txtReactionCount)
                emojiTextView.text = emoji
                countTextView.text = if (count > 1) count.toString() else ""
                countTextView.visibility = if (count > 1) View.VISIBLE else View.GONE
                // Tapping a chip passes the adapter, message and emoji to ClickDispatcher.
                chip.setOnClickListener(ClickDispatcher(adapter, msg, emoji))
                container.addView(chip)
            }
        }
    }
}
