package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Zero or negative values return at once without suspending; Long.MAX_VALUE suspends until
 * cancelled.
 */
public suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    // Cancelling the caller resumes cont with CancellationException even when nothing was
    // scheduled.
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

// Uses the context's interceptor when it can schedule delays, otherwise the default scheduler
public fun CoroutineContext.getDelay(): DelayScheduler =
    get(ContinuationInterceptor) as? DelayScheduler ?: defaultDelayScheduler
