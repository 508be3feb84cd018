package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Creates a [CoroutineScope] for [context], adding a new [Job] when the context has none.
 */
fun createScope(context: ElementContext): CoroutineScope {
    // An existing Job is kept, so cancelling the scope cancels that job. Otherwise a fresh Job is
    // added so that cancelScope never fails on this scope.
    return ContextScope(
        if (context[Job.Key] != null) context else context + ClampUtils.createJob()
    )
}

/**
 * Cancels the job of the scope.
 *
 * If there is no job, this function throws an [IllegalStateException].
 */
fun cancelScope(
    scope: CoroutineScope,
    e: CancellationException? = null
) {
    val coroutineContext = scope.coroutineContext
    val currentJob = coroutineContext[Job.Key]
    val job = currentJob ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(e)
}

/**
 * Runs [block] in a new scope that shares the caller's context and returns its result.
 */
suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R {
    // The block starts at once on the caller's thread. If it finishes without suspending, its
    // result is returned directly.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val scope = ScopedCoroutine(continuation.context, continuation)
        // The same object serves as the block's receiver and as the completion that resumes the
        // caller.
        UndispatchedStart.startOrReturn(scope, scope, block)
    }
}

/**
 * Checks if the scope is active.
 *
 * The scope counts as active if its job is active, or if it has no job at all.
 */
val CoroutineScope.isActive: Boolean
    get() {
        val coroutineContext = coroutineContext
        val job = coroutineContext[Job.Key]
        return job?.isActive ?: true
    }
