/*
 * Holds retry timing inputs: a config source, a scheduler, an error reporter, a jitter function
 * and an injectable clock.
 */
package unnamed

import io.reactivex.Scheduler

internal class RetryBackoff(
    private val configProvider: ConfigProvider,
    private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val jitterDistributor: (Long) -> Long,
    private val getCurrentTime: () -> Long
)
