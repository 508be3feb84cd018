/*
 * Serves both as the scope coroutine for a block and as the Runnable that ends it: run cancels it
 * with a TimeoutCancellationException that carries this coroutine.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.TimeoutCancellationException

/**
 * A coroutine that, when run, cancels itself with a [TimeoutCancellationException].
 */
class TimeoutCoroutine<in U, in T : U>(
    @JvmField val timeMillis: Long, /* time in milliseconds to wait */
    uCont: Continuation<U>
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {

    /**
     * Appends the limit to the debug name, e.g. "(timeMillis=500)".
     */
    override fun nameString() = super.nameString() + "(timeMillis=$timeMillis)"

    override fun run() {
        // Uses the delay's diagnostic message when it offers one, otherwise a default such as
        // "Timed out waiting for 500 ms".
        val message = (context.delay as? DelayWithTimeoutDiagnostics)
            ?.timeoutMessage(timeMillis.toDuration(DurationUnit.MILLISECONDS))
            ?: "Timed out waiting for $timeMillis ms"
        cancelCoroutine(TimeoutCancellationException(message, this))
    }

}
