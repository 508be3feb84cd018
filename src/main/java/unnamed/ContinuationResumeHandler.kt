/*
 * Job node handler that resumes the stored continuation with Unit whenever it runs, whatever the
 * cause, including cancellation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationResumeHandler2(
    private val continuation: Continuation<Unit>,
) : JobNodeBase() {
    override fun invoke(cause: Throwable?) = onCancellation(cause)
    override fun onCancellation(cause: Throwable?) {
        continuation.resume(Unit)
    }

}
