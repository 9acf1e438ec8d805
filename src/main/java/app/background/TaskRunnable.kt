package app.background

import diff.DiffRunner
import callbacks.Holder
import work.result.CancelledResult
import work.ConstraintListener
import work.WorkSpecStore
import work.WorkToken
import work.WorkerTask
import work.delegate.WorkDelegate
import work.model.WorkReference
import fonts.FontCallback
import tracking.result.PendingResult
import tracking.result.SendResult
import tracking.result.SuccessResult
import tasks.CallableTask
import app.model.ChatMessage
import app.novel.ui.CommentDiffCallback
import dialogs.DialogHelper
import app.ui.handlers.ItemClickListener
import app.ui.handlers.UnitLambda
import app.util.RemoveViewOnAnimationEnd
import activity.ContextHolder
import activity.Dispatcher
import activity.ActivityUtils
import tracking.ChannelEntry
import tracking.Predicate
import tracking.sink.MessageSink
import work.executor.ForegroundWorker
import work.executor.SerialExecutor
import work.future.CancelledFuture
import work.future.SettableFuture
import futures.ProgressSource
import work.constraints.ConstraintStrings
import components.LazyProvider
import components.ListProvider
import concurrent.FutureSupport
import executors.ResultFuture
import executors.ThreadConfig
import inject.ProvidedValue
import host.TaskHost
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.ForegroundInfo
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.melvevik.app.ui.ChatActivity
import com.melvevik.app.ui.NovelDetailsActivity
import com.melvevik.app.ui.ReaderActivity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import java.util.Random
import java.util.concurrent.Callable
import kotlinx.coroutines.channels.SendChannel
import org.json.JSONObject

/**
 * kind selects the branch, and target and argument are cast to that branch's types. A mismatched
 * pair throws ClassCastException.
 */
class TaskRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    private fun completeFuture() {
        val workTrackingWorker = target as ConstraintTrackingWorker
        val value = argument as ProgressSource
        // The c check and the future update share lock b. When c is set, the future gets
        // CancelledResult instead of following value.
        synchronized(workTrackingWorker.b) {
            if (workTrackingWorker.c) {
                val future = workTrackingWorker.d
                ConstraintStrings.TAG
                future.set(CancelledResult())
            } else {
                workTrackingWorker.d.setFuture(value)
            }
        }
    }

    private fun provideValue() {
        val providerOfValue = target as LazyProvider
        val value = argument as ProvidedValue
        // A second call throws once delegate is no longer EMPTY.
        if (providerOfValue.delegate != LazyProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        var lock: Holder? = null
        // The handler is taken and cleared in the same lock that sets delegate, so no other holder
        // of the lock sees one change without the other.
        synchronized(providerOfValue) {
            lock = providerOfValue.handler
            providerOfValue.handler = null
            providerOfValue.delegate = value
        }
        lock!!.javaClass
    }

    private fun addWaiter() {
        val listProvider = target as ListProvider
        val value = argument as ProvidedValue
        // Until values exists, the provider is queued. After that, its value is resolved and added
        // right away.
        synchronized(listProvider) {
            val sink_ = listProvider.values
            if (sink_ == null) {
                listProvider.providers.add(value)
            } else {
                sink_.add(value.get())
            }
        }
    }

    // kind selects which deferred action this runnable performs.
    override fun run() {
        when (kind) {
            0 -> {
                val profileInstallerInitializer = target as ProfileInstallerInitializer
                profileInstallerInitializer.javaClass
                // API 28 and above get an async main-looper handler. Older versions get a plain
                // one.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The delay is 5000 ms plus nextInt(1000), which is 0 to 999, so the range is 5000
                // to 5999 ms.
                handler.postDelayed(
                    DelayedToast(argument as Context, 0),
                    5000L + (Random().nextInt(
                        maxOf(
                            1000,
                            1
                        )
                    ).toLong())
                )
            }
            1 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                JobInfoSchedulerService.a
                // false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(
                    argument as JobParameters,
                    false
                )
            }
            2 -> {
                val mode = ChatActivity.MODE
                val chatActivity = target as ChatActivity
                DialogHelper.showDialog(
                    chatActivity,
                    "Vault Security",
                    argument as String,
                    "OK",
                    null,
                    2131165483,
                    UnitLambda.FIRST
                )
            }
            3 -> {
                val mode = ChatActivity.MODE
                val chatActivity = target as ChatActivity
                val mutableList = argument as ChatMessage
                val items = chatActivity.messages
                items.add(mutableList)
                val messageAdapter = chatActivity.messageAdapter
                // A copy of messages is diffed against the adapter's current list, so the activity
                // and the adapter never share one list.
                val where = ArrayList(items)
                val diffResult = DiffRunner.calculateDiff(
                    CommentDiffCallback(
                        messageAdapter.items,
                        where
                    )
                )
                // The items are swapped before the updates are dispatched, so the adapter already
                // holds the new list when it is notified.
                messageAdapter.items = where
                diffResult.dispatchUpdatesTo(messageAdapter)
                val activityChatBinding = chatActivity.binding
                activityChatBinding.rvChatMessages.i0(chatActivity.messageAdapter.a() - 1)
                activityChatBinding.editMessage.setText("")
            }
            4 -> {
                val jSONObject = target as JSONObject?
                val chatActivity = argument as ChatActivity
                // A null object hides the banner (8 is View.GONE). Otherwise the banner is shown
                // (0 is View.VISIBLE), and missing keys fall back to "Admin", "" and 0.
                if (jSONObject != null) {
                    val optString = jSONObject.optString("author_name", "Admin")
                    val optString2 = jSONObject.optString("content", "")
                    val optInt = jSONObject.optInt("id", 0)
                    val activityChatBinding = chatActivity.binding
                    activityChatBinding.txtPinnedTitle.setText("PINNED ANNOUNCEMENT • $optString")
                    activityChatBinding.txtPinnedContent.setText(optString2)
                    activityChatBinding.layoutPinnedBanner.setVisibility(0)
                    activityChatBinding.layoutPinnedBanner.setOnClickListener(
                        ItemClickListener(
                            chatActivity,
                            optInt,
                            0
                        )
                    )
                } else {
                    val activityChatBinding = chatActivity.binding
                    activityChatBinding.layoutPinnedBanner.setVisibility(8)
                }
            }
            5 -> {
                val novelDetailsActivity = target as NovelDetailsActivity
                val activityNovelDetailsBinding = novelDetailsActivity.binding
                activityNovelDetailsBinding.txtRecentRewardAlert.setText(argument as String?)
                // The layout is made visible before alpha animates to 1 over 300 ms.
                activityNovelDetailsBinding.layoutRecentRewardAlert.setVisibility(0)
                activityNovelDetailsBinding.layoutRecentRewardAlert.animate().alpha(1.0f)
                    .setDuration(300L).start()
            }
            6 -> {
                val readerActivity = target as ReaderActivity
                // The bookmarks are replaced wholesale, not merged, before the icon is refreshed.
                readerActivity.bookmarks.clear()
                readerActivity.bookmarks.addAll(argument as Set<Any>)
                readerActivity.updateBookmarkIcon()
            }
            7 -> {
                val container = argument as ViewGroup
                val view = target as View
                // The view fades out and moves up 50 px over 300 ms. The listener receives both
                // the view and its container.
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
                fontCallback.onTypefaceReady(argument as Typeface)
            }
            9 -> {
                val workSpecRepository = target as WorkSpecStore
                val options = argument as WorkReference
                // Every listener is notified with false while the store's lock is held.
                synchronized(workSpecRepository.lock) {
                    val iterator: Iterator<ConstraintListener> =
                        (workSpecRepository.listeners as ArrayList<ConstraintListener>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onExecuted(options, false)
                    }
                }
            }
            10 -> {
                val workerTask = target as WorkerTask
                val resolution = argument as SettableFuture<*>
                val op = workerTask.future
                // The resolution is cancelled only when workerTask's future holds CancelledFuture.
                // Otherwise it is left untouched.
                if (op.value is CancelledFuture) {
                    resolution.cancel(true)
                }
            }
            11 -> {
                val workForegroundRunnable = target as WorkDelegate
                workForegroundRunnable.processor.stopWork(argument as WorkToken, 3)
            }
            12 -> {
                val taskHost = target as TaskHost
                val applicationContext = argument as ContextHolder
                val constant = ActivityUtils.MODE
                val activityUtils = Dispatcher(
                    applicationContext,
                    taskHost
                )
                // The Dispatcher runs on taskHost's executor, not on this thread.
                taskHost.executor.execute(activityUtils)
            }
            13 -> {
                val mutableList = target as List<ChannelEntry>
                val value = argument as MessageSink
                val it = mutableList.iterator()
                while (it.hasNext()) {
                    val listenerEntry: ChannelEntry = it.next()
                    val state = value.state
                    val predicate = listenerEntry.predicate as Predicate<Any?>
                    // A matching predicate yields SuccessResult with its value, and a non-matching
                    // one yields PendingResult.INSTANCE.
                    val sendResult: SendResult =
                        if (predicate.test(state)) {
                            SuccessResult(predicate.value())
                        } else {
                            PendingResult.INSTANCE
                        }
                    (listenerEntry.scope.channel as SendChannel<SendResult>).trySend(
                        sendResult
                    )
                }
            }
            14 -> {
                val intent = argument as Intent
                val `object` = target as com.google.firebase.messaging.l_2
                `object`.javaClass
                com.google.firebase.messaging.l_2.a(intent)
            }
            15 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val l = FirebaseMessaging.l
                val firebaseMessaging = target as FirebaseMessaging
                firebaseMessaging.javaClass
                // Any Exception fails the task instead of escaping run().
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            16 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val n = target as com.google.firebase.messaging.n_2
                try {
                    taskCompletionSource.setResult(n.e())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            17 -> {
                val foregroundWorker = target as ForegroundWorker
                val future = argument as SettableFuture<ForegroundInfo>
                val op = foregroundWorker.future
                // A cancelled worker future cancels the ForegroundInfo future instead of chaining
                // it to getForegroundInfoAsync.
                if (op.value !is CancelledFuture) {
                    future.setFuture(foregroundWorker.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            18 -> {
                val task = argument as Runnable
                val serialExecutor = target as SerialExecutor
                serialExecutor.javaClass
                // The finally block makes scheduleNext run even when the task throws, so the
                // serial queue keeps advancing.
                try {
                    task.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            19 -> completeFuture()
            20 -> provideValue()
            21 -> addWaiter()
            22 -> {
                val threadConfig = target as ThreadConfig
                // The priority and StrictMode policy apply to the current thread before argument
                // runs. A null policy leaves the thread's existing policy in place.
                Process.setThreadPriority(threadConfig.priority)
                val threadPolicy = threadConfig.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            else -> {
                // Every kind above 22 lands here.
                val callable = target as Callable<*>
                val callableTask = argument as CallableTask
                try {
                    val obj = callable.call()
                    val resultFuture = callableTask.future as ResultFuture<*>
                    resultFuture.javaClass
                    // A null result is stored as the NULL marker.
                    if (FutureSupport.ATOMIC_HELPER.casValue(
                            resultFuture,
                            null,
                            obj ?: FutureSupport.NULL
                        )
                    ) {
                        FutureSupport.complete(resultFuture)
                    }
                } catch (exception: Exception) {
                    // An exception from call() goes to callableTask.setException, not to the
                    // caller.
                    callableTask.setException(exception)
                }
            }
        }
    }
}
