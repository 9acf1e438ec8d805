/*
 * Bundles a receiver object and an index into one one-argument function, so many different
 * callbacks can be passed around as the same Function1 type. invoke picks a branch by index. Each
 * branch casts the stored receiver and the argument to the types it expects, does its work, and
 * returns Unit or a computed value. The index chosen at construction must match the receiver's
 * real type, or the cast throws ClassCastException when the callback fires. Both fields are
 * read-only, so an instance runs the same branch every time.
 */
package callbacks

import android.view.View
import app.ui.handlers.MarkEventReadJob
import app.ui.handlers.forgotPasswordJob
import app.ui.handlers.UiTaskRunnable
import app.model.ChatGroup
import app.model.NovelItem
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageActivity
import com.melvevik.app.ui.AppearanceActivity
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.ChatGroupListActivity
import com.melvevik.app.ui.EventsActivity
import com.melvevik.app.ui.LoginActivity
import com.melvevik.app.ui.MainActivity
import com.melvevik.app.ui.ReaderActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.common.util.concurrent.ListenableFuture

/**
 * Single function object that runs one of several callbacks, chosen by [index],
 * on the object it was created with.
 */
class DispatchLambda(
    private val captured: Any?,
    private val index: Int
) : Function1<Any?, Any?> {

    /**
     * The index picks the branch; any value without a branch below runs handleBackPressed.
     */
    override fun invoke(param: Any?): Any? = when (index) {
        15 -> noOp(param)
        13 -> sliceText(param)
        11 -> describeElement(param)
        10 -> cancelProgress(param)
        8 -> applyTextColor(param)
        7 -> saveScreenshotSetting(param)
        6 -> postReaderState(param)
        5 -> onNovelSelected(param)
        4 -> sendPasswordReset(param)
        3 -> markEventRead(param)
        2 -> openChatGroup(param)
        1 -> dpToPx(param)
        else -> handleBackPressed(param)
    }

    private fun handleBackPressed(param: Any?): Any? {
        (captured as CropImageActivity).setResultCancel()
        return Unit
    }

    private fun dpToPx(param: Any?): Any? {
        // The argument is a dp count, and the product is truncated toward zero. For example, 3 at
        // density 2.625 gives 7.875, which becomes 7.
        val px = (param as Number).toInt()
        return (px * (captured as AppearanceActivity).getResources().displayMetrics.density).toInt()
    }

    private fun openChatGroup(param: Any?): Any? {
        val group = param as ChatGroup
        val activity = captured as ChatGroupListActivity
        // The extras go under fixed string keys, so renaming a key here breaks any lookup that
        // still uses the old name.
        val intent = Intent(activity, ChatActivity::class.java).apply {
            putExtra("GROUP_ID", group.groupId)
            putExtra("GROUP_NAME", group.name)
            putExtra("GROUP_DESCRIPTION", group.description)
            putExtra("IS_ANNOUNCEMENT", group.announcementOnly)
        }
        activity.startActivity(intent)
        return Unit
    }

    private fun markEventRead(param: Any?): Any? {
        val event = param as JSONObject
        val activity = captured as EventsActivity
        // The job is launched only when the user is logged in, the event has an id other than the
        // -1 default, and is_read is false or missing. A missing id reads as -1 and is skipped.
        if (activity.securityHelper.isLoggedIn()) {
            val id = event.optInt("id", -1)
            if (id != -1) {
                if (!event.optBoolean("is_read", false)) {
                    activity.lifecycleScope.launch { MarkEventReadJob(activity, event, id).run() }
                }
            }
        }
        return Unit
    }

    private fun sendPasswordReset(param: Any?): Any? {
        val email = param as String
        val activity = captured as LoginActivity
        // The spinner shows before the reset request starts.
        activity.binding.progressLoading.visibility = View.VISIBLE
        // The job runs in the activity's lifecycle scope, so it is cancelled if the login screen
        // is destroyed first.
        activity.lifecycleScope.launch { activity.forgotPasswordJob(email) }
        return Unit
    }

    private fun onNovelSelected(param: Any?): Any? {
        val item = param as NovelItem
        (captured as MainActivity).openNovel(item)
        return Unit
    }

    private fun postReaderState(param: Any?): Any? {
        val screenshotsAllowed = param as Boolean
        val activity = captured as ReaderActivity
        // runOnUiThread runs the task at once if already on the main thread, otherwise it posts it
        // there; 1 is passed as the task's selector.
        activity.runOnUiThread(UiTaskRunnable(screenshotsAllowed, 1, activity))
        return Unit
    }

    /**
     * apply() writes to disk asynchronously.
     */
    private fun saveScreenshotSetting(param: Any?): Any? {
        // Any Context works as the receiver; the flag is stored under allow_screenshots in a
        // private preferences file.
        val screenshots = param as Boolean
        (captured as Context).getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE).edit().putBoolean("allow_screenshots", screenshots).apply()
        return Unit
    }

    private fun applyTextColor(param: Any?): Any? {
        // The Int is a packed ARGB color, so 0xFFFF0000 is opaque red.
        val color = (param as Number).toInt()
        (captured as TextView).setTextColor(color)
        return Unit
    }

    private fun cancelProgress(param: Any?): Any? {
        (captured as ListenableFuture<*>).cancel(false)
        return Unit
    }

    private fun describeElement(param: Any?): Any? {
        // The identity check stops a collection that contains itself from recursing when its
        // elements are turned into text; a null element becomes "null".
        return if (param === captured) "(this Collection)" else param.toString()
    }

    private fun sliceText(param: Any?): Any? {
        val range = param as IntRange
        val text = captured as String
        // substring with an IntRange includes both ends, so 2..4 on "abcdef" gives "cde"; a range
        // past the end throws.
        return text.substring(range)
    }

    /**
     * Neither the receiver nor the argument is touched.
     */
    private fun noOp(param: Any?): Any? {
        return Unit
    }
}
