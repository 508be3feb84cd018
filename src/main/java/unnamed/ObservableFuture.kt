/*
 * Presents a coroutine Job as a Guava ListenableFuture. Every Future and listener method forwards
 * to an internal SettableFuture. A completion handler registered on the Job when the object is
 * built is what feeds that future, so callers can wait on or listen to the Job's outcome through
 * this interface.
 */
package unnamed

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

class ObservableFuture<R> constructor(
    val observable: Job,
    private val underlying: SettableFuture<R> = SettableFuture()
) : ListenableFuture<R> {
    /**
     * Registered in init so the handler is attached before the object is handed out; if the Job
     * has already completed, invokeOnCompletion runs the handler right away.
     */
    init {
        observable.invokeOnCompletion(
            FutureCompletionHandler(this)
        )
    }

    override fun addListener(
        runnable: Runnable,
        executor: Executor
    ) = underlying.addListener(
        runnable, executor
    )

    /**
     * The cancel is passed only to the underlying future; this class does not call cancel on
     * observable itself.
     */
    override fun cancel(
        mayInterruptIfRunning: Boolean
    ) = underlying.cancel(
        mayInterruptIfRunning
    )

    override fun isCancelled() = underlying.isCancelled

    override fun isDone() = underlying.isDone

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): R = underlying.get()

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    override fun get(
        timeout: Long,
        unit: TimeUnit
    ): R = underlying.get(timeout, unit)
}
