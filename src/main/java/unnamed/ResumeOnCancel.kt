/*
 * A completion handler that resumes its continuation with the job's final state. A job that
 * completed exceptionally resumes it with that failure's cause; any other state resumes it with
 * the unwrapped result cast to T.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResumeOnCancel<T>(
    @JvmField val continuation: ResumableContinuation<T>
) : LockState() {

    override fun invoke(cause: Throwable?) {
        onCancelled(cause)
    }

    override fun onCancelled(cause: Throwable?) {
        when (val state = job.state) {
            is CompletedExceptionally -> {
                continuation.resumeWithException(state.cause)
            }
            else -> {
                // The cast is unchecked, so a result of the wrong type only fails later, at the
                // point where the value is used.
                @Suppress("UNCHECKED_CAST")
                continuation.resume(unwrapState(state) as T)
            }
        }
    }
}
