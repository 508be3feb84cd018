/*
 * Runs a blocking Callable inside a coroutine and passes its outcome to a waiting continuation.
 */
package unnamed

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CallableInvocationJob(
    private val callable: Callable<Any?>,
    private val continuation: Continuation<Any?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The call runs on the thread of the invoking coroutine. Any Throwable it raises resumes the
     * continuation as a failure instead of reaching the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) = try {
        val result = callable.call()
        continuation.resumeWith(Result.success(result))
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
    }
}
