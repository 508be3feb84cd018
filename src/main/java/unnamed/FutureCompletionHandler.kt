/*
 * Completion callback that copies a finished job's outcome onto the future held by completer. A
 * null cause means success, so the job's completed value is set on the future. A
 * CancellationException cancels the future with interruption, and any other cause becomes the
 * future's exception.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class FutureCompletionHandler(
    val completer: FutureCompleter<Any?>,
    val thisAsListenableFuture: DeferredJob<Any?>
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    /**
     * Every path sets attemptedSetting first and does nothing more when futureRef is null;
     * markCompleted runs only when the future accepted the outcome.
     */
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.attemptedSetting = true
                val futureRef = completer.futureRef
                if (futureRef != null) {
                    val done = futureRef.future.cancel(true)
                    if (done) {
                        completer.markCompleted()
                    }
                }
            } else {
                completer.attemptedSetting = true
                val futureRef = completer.futureRef
                if (futureRef != null) {
                    val done = futureRef.future.setException(cause)
                    if (done) {
                        completer.markCompleted()
                    }
                }
            }
        } else {
            val post = thisAsListenableFuture.getCompletedValue()
            completer.attemptedSetting = true
            val futureRef = completer.futureRef
            if (futureRef != null) {
                val done = futureRef.future.set(post)
                if (done) {
                    completer.markCompleted()
                }
            }
        }
    }
}
