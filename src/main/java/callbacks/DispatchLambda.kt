package callbacks

import app.ui.handlers.MarkEventReadJob
import app.ui.handlers.ForgotPasswordJob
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
import java.io.IOException
import java.util.concurrent.CancellationException
import frame.FrameScheduler
import frame.PendingFrameCallback
import futures.JobFuture
import progress.ProgressSource
import ranges.IndexRange
import storage.IoErrorTracker
import text.StringSlices
import versions.IdSet
import versions.ReadOnlyVersion
import versions.Version
import versions.VersionRegistry

/**
 * Single function object that runs one of several callbacks, chosen by [index],
 * on the object it was created with.
 */
class DispatchLambda(
    private val captured: Any?,
    private val index: Int
) : Function1<Any?, Any?> {

    /**
     * The index picks the branch; any value outside 0 to 17 runs handleBackPressed.
     */
    override fun invoke(param: Any?): Any? = when (index) {
        17 -> registerVersion(param)
        16 -> createReadOnlyVersion(param)
        15 -> noOp(param)
        14 -> removeFrameCallback(param)
        13 -> sliceText(param)
        12 -> markIoError(param)
        11 -> describeElement(param)
        10 -> cancelProgress(param)
        9 -> completeFuture(param)
        8 -> applyTextColor(param)
        7 -> saveScreenshotSetting(param)
        6 -> postReaderState(param)
        5 -> onNovelSelected(param)
        4 -> sendPasswordReset(param)
        3 -> markEventRead(param)
        2 -> openChatGroup(param)
        1 -> dpToPx(param)
        0 -> redraw(param)
        else -> handleBackPressed(param)
    }

    private fun handleBackPressed(param: Any?): Any? {
        (captured as CropImageActivity).t()
        return Unit
    }

    /**
     * Truncates toward zero, e.g. 16 at density 2.625 gives 42.0, then 42.
     */
    private fun dpToPx(param: Any?): Any? {
        val px = (param as Number).toInt()
        return (px * (captured as AppearanceActivity).getResources().displayMetrics.density).toInt()
    }

    private fun openChatGroup(param: Any?): Any? {
        val savedApp = param as ChatGroup
        val ignoreBattery = captured as ChatGroupListActivity
        val intent = Intent(ignoreBattery, ChatActivity::class.java).apply {
            putExtra("GROUP_ID", savedApp.groupId)
            putExtra("GROUP_NAME", savedApp.name)
            putExtra("GROUP_DESCRIPTION", savedApp.description)
            putExtra("IS_ANNOUNCEMENT", savedApp.announcementOnly)
        }
        ignoreBattery.startActivity(intent)
        return Unit
    }

    /**
     * Nothing is sent when logged out, when the event has no id (the -1 default), or when it is
     * already read.
     */
    private fun markEventRead(param: Any?): Any? {
        val event = param as JSONObject
        val eventId = captured as EventsActivity
        if (eventId.securityHelper.isLoggedIn()) {
            val id = event.optInt("id", -1)
            if (id != -1) {
                if (!event.optBoolean("is_read", false)) {
                    eventId.lifecycleScope.launch(block = MarkEventReadJob(eventId, event, id, null))
                }
            }
        }
        return Unit
    }

    private fun sendPasswordReset(param: Any?): Any? {
        val email = param as String
        val activity = captured as LoginActivity
        // 0 is View.VISIBLE, so the spinner shows before the reset request starts.
        activity.binding.progressLoading.setVisibility(0)
        activity.lifecycleScope.launch(block = ForgotPasswordJob(activity, email, null))
        return Unit
    }

    private fun onNovelSelected(param: Any?): Any? {
        val item = param as NovelItem
        val DEFAULT_FLAG = MainActivity.DEFAULT_FLAG
        (captured as MainActivity).openNovel(item)
        return Unit
    }

    private fun postReaderState(param: Any?): Any? {
        val draweeShown = param as Boolean
        val activity = captured as ReaderActivity
        activity.runOnUiThread(UiTaskRunnable(draweeShown, 1, activity))
        return Unit
    }

    /**
     * Mode 0 is MODE_PRIVATE, and apply() writes to disk asynchronously.
     */
    private fun saveScreenshotSetting(param: Any?): Any? {
        val screenshots = param as Boolean
        (captured as Context).getSharedPreferences("melvevik_secure_prefs", 0).edit().putBoolean("allow_screenshots", screenshots).apply()
        return Unit
    }

    private fun applyTextColor(param: Any?): Any? {
        val view = (param as Number).toInt()
        (captured as TextView).setTextColor(view)
        return Unit
    }

    /**
     * A null throwable means normal completion, and the future must already be done, or require
     * throws IllegalArgumentException.
     */
    private fun completeFuture(param: Any?): Any? {
        val th = param as Throwable?
        val result = captured as JobFuture
        if (th == null) {
            require(result.future.isDone)
        } else if (th is CancellationException) {
            // Cancellation cancels the future instead of failing it.
            result.future.cancel(true)
        } else {
            // One wrapping layer is removed, so the future fails with the cause when there is one,
            // else with the throwable itself.
            result.future.fail(th.cause ?: th)
        }
        return Unit
    }

    /**
     * The throwable is ignored; every call cancels with false.
     */
    private fun cancelProgress(param: Any?): Any? {
        val th = param as Throwable?
        (captured as ProgressSource).cancel(false)
        return Unit
    }

    /**
     * The identity check stops a collection that contains itself from recursing forever while
     * being turned into a string.
     */
    private fun describeElement(param: Any?): Any? {
        val it = param
        return if (it === captured) "(this Collection)" else it.toString()
    }

    /**
     * Any IOException, or null, sets the same flag.
     */
    private fun markIoError(param: Any?): Any? {
        val th = param as IOException?
        (captured as IoErrorTracker).hadIoError = true
        return Unit
    }

    private fun sliceText(param: Any?): Any? {
        val inflater = param as IndexRange
        val path = captured as String
        return StringSlices.slice(path, inflater)
    }

    /**
     * The cause is ignored; the callback is removed whatever it is.
     */
    private fun removeFrameCallback(param: Any?): Any? {
        val cause = param as Throwable?
        FrameScheduler.choreographer.removeFrameCallback(captured as PendingFrameCallback)
        return Unit
    }

    private fun noOp(param: Any?): Any? {
        return Unit
    }

    /**
     * The captured object is another DispatchLambda that builds the Version; this wrapper only
     * adds bookkeeping after it returns.
     */
    private fun registerVersion(param: Any?): Any? {
        val cause = param as IdSet
        val tileDownloader = captured as DispatchLambda
        val result = tileDownloader.invoke(cause) as Version
        // Record the new id among the open ones under the registry lock
        synchronized(VersionRegistry.lock) {
            VersionRegistry.openIds = VersionRegistry.openIds.including(result.id)
        }
        return result
    }

    private fun createReadOnlyVersion(param: Any?): Any? {
        val inflaterInputStream = param as IdSet
        // Post-increment yields the value before the bump, so the first caller gets the starting
        // nextId. The lock keeps two callers from getting the same id.
        val id = synchronized(VersionRegistry.lock) {
            VersionRegistry.nextId++
        }
        @Suppress("UNCHECKED_CAST")
        return ReadOnlyVersion(id, inflaterInputStream, captured as ((Any) -> Unit)?)
    }

    private fun redraw(param: Any?): Any? {
        // Only null is accepted here
        val item = param as Nothing?
        (captured as DrawingView).onDraw(null)
        return Unit
    }

}
