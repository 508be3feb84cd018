package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] again each time it fails and [retryPredicate] accepts the cause and attempt number.
 */
internal class RetryWhenFlow<out T>(
    private val upstream: Flow<T>,
    private val retryPredicate: suspend FlowCollector<T>.(cause: Throwable, attempt: Long) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Counts from 0, so the predicate sees 0 for the first failure.
        var attempt = 0L
        while (true) {
            // null means the upstream completed without failing
            val cause = upstream.collectCatching(collector) ?: return // finished normally
            if (!collector.retryPredicate(cause, attempt)) {
                // A rejected cause reaches the caller unchanged.
                throw cause
            }
            // The next pass collects upstream anew into the same collector.
            attempt++
        }
    }
}
