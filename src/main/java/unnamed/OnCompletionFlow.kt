/*
 * Sends upstream into the collector and then runs onCompletion. On failure, the action gets the
 * exception through a ThrowingCollector, and the exception is rethrown. On normal completion, the
 * action gets null and runs on a SafeCollector bound to the current context, which is released
 * afterwards.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCompletionFlow<T>(
    val upstream: Flow<T>,
    val onCompletion: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // the completion action may not emit after a failure
            ThrowingCollector(e).invokeSafely(onCompletion, e)
            throw e
        }
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.onCompletion(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
