/*
 * Suspends until the first APPEND or PREPEND hint whose negated a or b exceeds the snapshot's
 * threshold, debug-logs it if a logger allows, then calls a_10 once; with no such hint, nothing
 * happens.
 */
package unnamed

import android.util.Log.DEBUG

internal class StartConsumingHints<Key : Any, Value : Any>(
    private val pageFetcherSnapshot: PageFetcherSnapshot<Key, Value>
) {
    suspend fun run() {
        val jumpHint = merge(
            pageFetcherSnapshot.a_11.a(LoadType.APPEND),
            pageFetcherSnapshot.a_11.a(LoadType.PREPEND)
        ).firstOrNull { hint ->
            val threshold = pageFetcherSnapshot.a_6.d
            // With threshold 50 and a of -80, 80 > 50, so this hint ends the wait.
            hint.a * -1 > threshold || hint.b * -1 > threshold
        }

        if (jumpHint != null) {
            val logger = pagingLogger
            if (logger != null && logger.isLoggable(DEBUG)) {
                logger.log(
                    DEBUG,
                    "Jump triggered on PagingSource ${pageFetcherSnapshot.a_5} by $jumpHint",
                    null
                )
            }
            pageFetcherSnapshot.a_10()
        }
    }
}
