/*
 * Each call wraps a new single-thread executor, with threads from NamedThreadFactory, as its own
 * Scheduler.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class SingleThreadSchedulerFactory : () -> Scheduler {
    override fun invoke(): Scheduler =
        Executors.newSingleThreadExecutor(NamedThreadFactory)
            .let { Schedulers.from(it) }
}
