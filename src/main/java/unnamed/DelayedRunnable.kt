/*
 * Pairs a Runnable with a mutable delay and executor; the no-argument constructor uses zero delay
 * and DefaultExecutors.DEFAULT.
 */
package unnamed

abstract class DelayedRunnable(
    @JvmField var delay: Long,
    @JvmField var executor: TaskExecutor
) : Runnable {

    constructor() : this(0L, DefaultExecutors.DEFAULT)
}
