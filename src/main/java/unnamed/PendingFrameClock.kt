/*
 * Frame clock that queues withFrameNanos callers until dispatchFrame supplies a frame time. It
 * asks scheduleFrame for a frame only when a caller arrives at an empty queue. Queue and failure
 * state are guarded by lock, and a scheduleFrame exception fails the waiting callers and every
 * later one.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PendingFrameClock(private val scheduleFrame: (() -> Unit)?) : MonotonicFrameClock {
    // Guarded by lock
    private var awaiters = mutableListOf<Awaiter<*>>()
    private var spareAwaiters = mutableListOf<Awaiter<*>>()
    private val lock = Any()

    private var failure: Throwable? = null

    override val key: CoroutineContext.Key<*>
        get() = MonotonicFrameClock.Key

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = suspendCancellableCoroutine { co ->
        val awaiter = Awaiter(onFrame, co)

        // toThrow holds whether the queue was empty before this caller, meaning no frame has been
        // requested yet.
        val toThrow = synchronized(lock) {
            failure?.let {
                co.resumeWithException(it)
                return@suspendCancellableCoroutine
            }

            val needsScheduling = awaiters.isEmpty()
            awaiters.add(awaiter)

            needsScheduling
        }

        co.invokeOnCancellation {
            synchronized(lock) {
                awaiters.remove(awaiter)
            }
        }

        // Runs outside the lock. The first failure is recorded and resumes every queued awaiter
        // with it.
        if (toThrow && scheduleFrame != null) {
            try {
                scheduleFrame.invoke()
            } catch (throwable: Throwable) {
                synchronized(lock) {
                    if (failure == null) {
                        failure = throwable
                        awaiters.forEach {
                            it.continuation.resumeWithException(throwable)
                        }
                        awaiters.clear()
                    }
                }
            }
        }
    }

    fun dispatchFrame(frameTimeNanos: Long) {
        synchronized(lock) {
            // Because the lists are swapped, a caller that registers while callbacks run joins the
            // fresh list and waits for the next frame. The drained list is then cleared and reused
            // as the spare.
            val wake2 = awaiters

            awaiters = spareAwaiters
            spareAwaiters = wake2

            wake2.forEach {
                // An exception from one onFrame reaches only that caller's continuation.
                val result: Result<Any?> = runCatching { it.onFrame(frameTimeNanos) }
                @Suppress("UNCHECKED_CAST")
                (it.continuation as Continuation<Any?>).resumeWith(result)
            }
            wake2.clear()
        }
    }

    class Awaiter<R>(
            val onFrame: (Long) -> R,
            val continuation: Continuation<R>
    )
}
