package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.core.os.HandlerCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineDispatcher] that queues tasks and drains them from a callback that is posted
 * both to a [Handler] and to a [Choreographer].
 */
class AndroidUiDispatcher private constructor(
    val choreographer: Choreographer,
    val handler: Handler
) : CoroutineDispatcher() {

    companion object {
        @JvmStatic
        val Main: CoroutineContext by lazy {
            val dispatcher = if (Looper.myLooper() == Looper.getMainLooper()) {
                Choreographer.getInstance()
            } else {
                runBlocking(Dispatchers.Main) {
                    Choreographer.getInstance()
                }
            }
            val handler = HandlerCompat.createAsync(Looper.getMainLooper())
            val uiDispatcher = AndroidUiDispatcher(dispatcher, handler)
            uiDispatcher + uiDispatcher.frameClock
        }

        @JvmField
        val currentThread: ThreadLocal<CoroutineContext> = object : ThreadLocal<CoroutineContext>() {
            override fun initialValue(): CoroutineContext {
                val choreographer: Choreographer = Choreographer.getInstance()
                val handler = HandlerCompat.createAsync(Looper.myLooper() ?: error("no Looper on this thread"))
                val uiDispatcher = AndroidUiDispatcher(choreographer, handler)
                return uiDispatcher + uiDispatcher.frameClock
            }
        }

        @JvmStatic
        fun drainTasks(uiDispatcher: AndroidUiDispatcher) {
            while (true) {
                while (true) {
                    uiDispatcher.takeNextTask()?.run() ?: break
                }

                synchronized(uiDispatcher.lock) {
                    // tasks may have been queued while the previous ones were running
                    if (uiDispatcher.taskQueue.isEmpty()) {
                        // cleared inside the lock so the next dispatch posts the callback again
                        uiDispatcher.scheduled = false
                        return
                    }
                }
            }
        }
    }

    /**
     * Set while the drain callback is posted to the handler and the queue has not been emptied yet.
     */
    var scheduled = false

    /**
     * Set once the drain callback has been posted to the choreographer.
     */
    var frameScheduled = false

    val lock = Any()

    /**
     * List of tasks that are waiting to be dispatched.
     */
    val taskQueue = ArrayDeque<Runnable>()

    /**
     * List of choreographer frame callbacks.
     */
    var frameCallbacks: MutableList<Choreographer.FrameCallback> = arrayListOf()

    /**
     * Second list of choreographer frame callbacks.
     */
    var pendingFrameCallbacks: MutableList<Choreographer.FrameCallback> = arrayListOf()

    /**
     * Callback posted to the handler and the choreographer to drain the task queue.
     */
    val frameCallback = RunnableFrameCallback(this)

    val frameClock = ChoreographerFrameClock(choreographer, this)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(lock) {
            // enqueue the task; unless a drain is already pending, post the callback to the
            // handler and, if not yet done, to the choreographer
            taskQueue.addLast(block)

            if (!scheduled) {
                scheduled = true
                handler.post(frameCallback)
                if (!frameScheduled) {
                    frameScheduled = true
                    choreographer.postFrameCallback(frameCallback)
                }
            }
        }
    }

    /**
     * Takes next pending task from the queue but returns null if all tasks are consumed.
     */
    fun takeNextTask(): Runnable? = synchronized(lock) {
        if (taskQueue.isEmpty()) null else taskQueue.removeFirst()
    }
}
