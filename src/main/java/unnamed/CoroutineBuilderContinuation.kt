package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Holds a suspending [block] together with its current argument ([value]), the pending
 * continuation and the last result. It starts out suspended; [receive] records a new
 * argument and continuation and suspends, [resumeWith] stores the result.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineBuilderContinuation<T, R>(
    block: suspend ReceiverContinuation<T, R>.(T) -> R,
    value: T
) : ReceiverContinuation<T, R>(), Continuation<R> {
    var block: suspend ReceiverContinuation<*, *>.(Any?) -> Any? = block as suspend ReceiverContinuation<*, *>.(Any?) -> Any?
    var value: Any? = value
    /**
     * Until the first receive, the pending continuation is the builder itself.
     */
    var continuation: Continuation<Any?>? = this as Continuation<Any?>
    /**
     * COROUTINE_SUSPENDED here means no result has been stored yet.
     */
    var result: Any? = COROUTINE_SUSPENDED

    override suspend fun receive(value: T): R {
        // Always returns COROUTINE_SUSPENDED, so the caller suspends; the captured continuation
        // and argument wait for the next step.
        return suspendCoroutineUninterceptedOrReturn { cont ->
            this.continuation = cont as Continuation<Any?>
            this.value = value
            COROUTINE_SUSPENDED
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        // Clearing the continuation marks the block as finished.
        continuation = null
        this.result = result
    }
}
