/*
 * Runs one of many unrelated actions chosen by type, casting target to the class that branch
 * expects; a mismatched target fails with ClassCastException. Type 19 and every unlisted value, 1
 * included, loop forever and never return, so those runners block whatever thread runs them. Types
 * 10 and 11 report failures to ErrorReporter instead of throwing.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.tallatia.editorial.SplashScreen
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskRunner3(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Copies the current state's query into the search screen's search view;
                // bindingHolder must be set, or the !! throws.
                val viewModel = target as ConsentViewModel
                (viewModel.bindingHolder!!.binding as SearchScreenBinding).searchView
                    .v(viewModel.currentState().query, true)
            }

            2 -> {
                (target as HoverTooltipHelper).show(false)
            }

            3 -> {
                val source = target as androidx.lifecycle.m
                // The pause step runs only when c is zero. The stop step then needs a_6 to be zero
                // and a_8 set, so one run can dispatch ON_PAUSE and then ON_STOP, in that order.
                if (source.c == 0) {
                    source.a_8 = true
                    source.a_9.f(Lifecycle.Event.ON_PAUSE)
                }
                if (source.a_6 == 0 && source.a_8) {
                    source.a_9.f(Lifecycle.Event.ON_STOP)
                    source.b = true
                }
            }

            4 -> {
                val context = target as Context
                // Each run builds a new executor with at most one thread and an unbounded queue,
                // so LocaleSyncRunnable runs off the calling thread.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute(
                    LocaleSyncRunnable(context, 1)
                )
            }

            5 -> {
                AndroidUtils.rejectNonNull(target)
                throw NullPointerException()
            }

            6 -> {
                val observerOwner = target as ObserverOwner
                observerOwner.source.removeObserver(observerOwner.observer)
            }

            7 -> {
                val result =
                    target as ResultData
                result.state.handle(result.name, result.items)
            }

            8 -> {
                if ((target as CoroutineWorker).a_5.a_7 is AbstractResolvableFuture.Value) {
                    (target as CoroutineWorker).a.m(null)
                    return
                }
                return
            }

            9 -> {
                val commandHandler = target as androidx.work.impl.background.systemalarm.c
                // Proceeds only while c is 0, setting it to 1 first, so a later run takes the skip
                // path at the end.
                if (commandHandler.c == 0) {
                    commandHandler.c = 1
                    Logger2.instance()
                    commandHandler.a_8.toString()
                    if (commandHandler.a_7.a_11.g(commandHandler.a_9, null)) {
                        val workTimer = commandHandler.a_7.a_10
                        val workId = commandHandler.a_8
                        // Under workTimer.lock, the earlier timer for workId is cancelled. The new
                        // task and this handler are then stored under workId, and the task is
                        // posted with a 600000 ms delay, so these steps do not interleave with
                        // other holders of the lock.
                        synchronized(workTimer.lock) {
                            Logger2.instance()
                            workId.toString()
                            workTimer.cancelTimer(workId)
                            val task = WorkTimer.Task(workTimer, workId)
                            workTimer.timeoutTasks[workId] = task
                            workTimer.workers[workId] = commandHandler
                            (workTimer.handlerHolder.handler as Handler).postDelayed(task, 600000L)
                        }
                        return
                    }
                    commandHandler.d()
                    return
                }
                Logger2.instance()
                commandHandler.a_8.toString()
                return
            }

            10 -> {
                val flushTrigger = target as FlushTrigger
                // Skipped when ErrorReporter has FlushDispatcher disabled; a flush failure is
                // reported, not rethrown.
                if (!ErrorReporter.isDisabled(FlushDispatcher::class.java)) {
                    try {
                        FlushDispatcher.flush(flushTrigger)
                    } catch (e: Throwable) {
                        ErrorReporter.report(e, FlushDispatcher::class.java)
                    }
                }
            }

            11 -> {
                val rootLayoutListener = target as RootLayoutListener
                if (!ErrorReporter.isDisabled(RootLayoutListener::class.java)) {
                    try {
                        // The inner catch drops every Exception from the scan, so only other
                        // Throwables, such as Errors, reach ErrorReporter.report.
                        try {
                            val rootView =
                                ViewUtils.getRootView2(
                                    rootLayoutListener.activityRef.get()
                                )
                            val currentActivity = rootLayoutListener.activityRef.get()
                            if (rootView != null && currentActivity != null) {
                                for (view in ViewTraversal.collect(rootView)) {
                                    // Only views that are not ignored and whose text has 1 to 300
                                    // characters are logged; empty text or text of 301 characters
                                    // is skipped.
                                    if (!ClampUtils.isIgnored(view) && ViewTraversal.text(view)
                                            .length in 1..300
                                    ) {
                                        ViewEventLogger.log(view, rootView, currentActivity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        ErrorReporter.report(e, RootLayoutListener::class.java)
                    }
                }
            }

            // Types 12 to 17 each delegate to a single call on the target.
            12 -> (target as DeferredCallbacks.Callback).dispatch()
            13 -> DefaultTokenRefresher.a(target as DefaultTokenRefresher)
            14 -> FirebaseInstallations.b(target as FirebaseInstallations)
            15 -> AppStartTrace.b(target as AppStartTrace)
            16 -> TransportManager.b(target as TransportManager)
            17 -> (target as SplashScreen).setupOnboarding()
            18 -> {
                val dropsFragment = target as DropsFragment
                // isLoading is set before fetchDrops runs, and the progress bar is shown only if
                // the load-more holder exists.
                dropsFragment.isLoading = true
                val recyclerView = dropsFragment.binding.listLayout.recyclerView as RecyclerView
                recyclerView.m0((recyclerView.layoutManager as LinearLayoutManager).j1() + 1)
                dropsFragment.loadMoreViewHolder?.progressBar?.visibility = View.VISIBLE
                dropsFragment.fetchDrops()
                (dropsFragment.binding.listLayout.recyclerView as RecyclerView).P()
            }

            19 -> {
                val taskQueueWorker = target as TaskQueueWorker
                // take() blocks until an entry arrives; each entry runs through
                // runSafelyWithDefaults with its own TaskErrorHandler, and the loop never exits
                // normally.
                while (true) {
                    val entry = taskQueueWorker.queue.take()
                    ViewUtils.runSafelyWithDefaults(TaskBody(taskQueueWorker, entry), TaskErrorHandler(entry), null, 10)
                }
            }

            else -> {
                // Reached by type 1 and any value not listed above; LoopBody is rerun without end,
                // each time with a fresh LoopErrorHandler.
                val loopWorker = target as LoopWorker
                while (true) {
                    ViewUtils.runSafelyWithDefaults(LoopBody(loopWorker), LoopErrorHandler(loopWorker), null, 10)
                }
            }
        }
    }
}
