/*
 * Performs one of eight deferred UI or framework actions, picked by kind, and casts target and
 * argument to the types that branch expects. The branches finish a scheduler job without
 * rescheduling it, show a dialog, add a chat message and apply it to the adapter through a diff,
 * or show or hide a pinned banner. Others reveal a reward alert, replace the reader's bookmarks,
 * fade out and remove a view, or pass a Typeface to a FontCallback. A kind outside 1 to 8 does
 * nothing, and a target or argument of the wrong type throws ClassCastException in that branch.
 */
package app.background

import com.melvevik.app.R
import app.model.ChatMessage
import app.novel.ui.FeedDiffCallback
import dialogs.DialogHelper
import app.ui.handlers.ItemClickListener
import app.ui.handlers.UnitLambda
import app.util.RemoveViewOnAnimationEnd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import android.app.job.JobParameters
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.recyclerview.widget.DiffUtil
import org.json.JSONObject

class TaskRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    // kind selects which deferred action this runnable performs.
    override fun run() {
        when (kind) {
            1 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                // Passing false tells the JobService that the job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished(
                    argument as JobParameters,
                    false
                )
            }
            2 -> {
                val chatActivity = target as ChatActivity
                DialogHelper.showDialog(
                    chatActivity,
                    "Vault Security",
                    argument as String,
                    "OK",
                    null,
                    R.drawable.ic_lock,
                    UnitLambda.FIRST
                )
            }
            3 -> {
                val chatActivity = target as ChatActivity
                val message = argument as ChatMessage
                val items = chatActivity.messages
                items.add(message)
                val messageAdapter = chatActivity.messageAdapter
                // The copy gives the adapter a snapshot kept apart from chatActivity.messages, so
                // later changes to messages do not alter the list the adapter shows.
                val newItems = ArrayList(items)
                val diffResult = DiffUtil.calculateDiff(
                    FeedDiffCallback(
                        messageAdapter.items,
                        newItems
                    )
                )
                // The adapter's list is replaced before the updates are dispatched, so its item
                // count already matches the new list when the insert notifications arrive.
                messageAdapter.items = newItems
                diffResult.dispatchUpdatesTo(messageAdapter.chatUpdates)
                val activityChatBinding = chatActivity.binding
                // itemCount - 1 is the index of the newest message, which sits at the end of the
                // list.
                activityChatBinding.rvChatMessages.scrollToPosition(chatActivity.messageAdapter.itemCount - 1)
                activityChatBinding.editMessage.setText("")
            }
            4 -> {
                // In this branch the roles are reversed: target holds the pinned JSON, which may
                // be null, and argument holds the activity.
                val pinned = target as JSONObject?
                val chatActivity = argument as ChatActivity
                // A null object hides the banner. Otherwise the banner is shown, and missing keys
                // fall back to "Admin", "" and 0.
                if (pinned != null) {
                    val authorName = pinned.optString("author_name", "Admin")
                    val content = pinned.optString("content", "")
                    val messageId = pinned.optInt("id", 0)
                    val activityChatBinding = chatActivity.binding
                    activityChatBinding.txtPinnedTitle.setText("PINNED ANNOUNCEMENT • $authorName")
                    activityChatBinding.txtPinnedContent.setText(content)
                    activityChatBinding.layoutPinnedBanner.visibility = View.VISIBLE
                    // A click on the banner passes the pinned message id, or 0 if the key is
                    // missing, to ItemClickListener together with the extra value 0.
                    activityChatBinding.layoutPinnedBanner.setOnClickListener(
                        ItemClickListener(
                            chatActivity,
                            messageId,
                            0
                        )
                    )
                } else {
                    val activityChatBinding = chatActivity.binding
                    activityChatBinding.layoutPinnedBanner.visibility = View.GONE
                }
            }
            5 -> {
                val novelDetailsActivity = target as NovelDetailsActivity
                val activityNovelDetailsBinding = novelDetailsActivity.binding
                // The text may be null. It is set before the layout is made visible.
                activityNovelDetailsBinding.txtRecentRewardAlert.setText(argument as String?)
                activityNovelDetailsBinding.layoutRecentRewardAlert.visibility = View.VISIBLE
                // Fades the alert up to full opacity over 300 ms.
                activityNovelDetailsBinding.layoutRecentRewardAlert.animate().alpha(1.0f)
                    .setDuration(300L).start()
            }
            6 -> {
                val readerActivity = target as ReaderActivity
                // Clearing and refilling updates the existing bookmarks collection in place, so
                // other references to it see the new set. The icon is then refreshed to match.
                readerActivity.bookmarks.clear()
                readerActivity.bookmarks.addAll(argument as Set<Int>)
                readerActivity.updateBookmarkIcon()
            }
            7 -> {
                val container = argument as ViewGroup
                val view = target as View
                // Fades the view out and moves it up 50 pixels over 300 ms.
                // RemoveViewOnAnimationEnd receives the view and its container so the view can be
                // removed when the animation ends.
                view.animate().alpha(0.0f).translationY(-50.0f).setDuration(300L).setListener(
                    RemoveViewOnAnimationEnd(
                        1,
                        view,
                        container
                    )
                ).start()
            }
            8 -> {
                val fontCallback = target as FontCallback
                // Passes the retrieved font on to the callback.
                fontCallback.onFontRetrieved(argument as Typeface)
            }
        }
    }
}
