/*
 * Ties a coroutine's lifecycle to a delegate channel: every Channel2 member goes to channel, and
 * cancelling the coroutine first cancels the channel with the same exception.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.JobCancellationException

/**
 * A coroutine that hands all [Channel2] work on to [channel].
 */
public open class DelegatingChannel<E>(
    parentContext: ElementContext,
    @JvmField val channel: Channel2<E>,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineBase<Unit>(parentContext, initParentJob, active), Channel2<E> by channel {
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        channel.cancel(exception)
        cancelImpl(exception)
    }

    final override fun cancel(cause: CancellationException?) {
        // Repeated cancel calls return here, so this path cancels the channel at most once.
        if (isCancelled) return // already cancelled
        // With no cause given, a JobCancellationException that names this job is built instead.
        val exception = (cause ?: JobCancellationException(cancellationExceptionMessage(), null, this)).toCancellationException()
        channel.cancel(exception)
        cancelImpl(exception)
    }
}
