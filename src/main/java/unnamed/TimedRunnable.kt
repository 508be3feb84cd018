/*
 * Wraps a Runnable as a DelayedRunnable on a CoreEngineExecutor and tells the executor when the
 * task finishes.
 */
package unnamed

internal class TimedRunnable(
    private val runnable: Runnable,
    delay: Long,
    executor: CoreEngineExecutor
) : DelayedRunnable(delay, executor) {

    /**
     * The finally block runs onTaskFinished even when the wrapped runnable throws, and the
     * exception still propagates.
     */
    override fun run() = try {
        runnable.run()
    } finally {
        executor.onTaskFinished()
    }

    override fun toString() =
        "Task[${runnable.className()}@${runnable.hashAsString()}, $delay, $executor]"
}
