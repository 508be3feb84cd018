package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/** Runs [block] and turns an interruption of the blocking call into a cancellation. */
suspend inline fun <T> InterruptibleBlockingCall(block: () -> T): T {
    val job = coroutineContext.requireJob()
    val interruptibleCoroutine = InterruptibleCoroutine(job)
    // With invokeImmediately, a job that is already cancelling runs the handler at once;
    // onCancelling fires when cancellation starts.
    interruptibleCoroutine.handle = job.invokeOnCompletion(
            onCancelling = true,
            invokeImmediately = true,
            handler = interruptibleCoroutine
    )
    // State 0 is working, 2 and 3 are pending and interrupted; any other state is invalid.
    val stateUpdater = InterruptibleCoroutine.stateUpdater
    // Loops until the state is working, pending or interrupted; state 0 is confirmed through
    // compareAndSet.
    while (true) {
        val state = stateUpdater.get(interruptibleCoroutine)
        if (state == 0) {
            if (stateUpdater.compareAndSet(interruptibleCoroutine, state, 0)) break
        } else if (state == 2 || state == 3) {
            break
        } else {
            interruptibleCoroutine.illegalState(state)
        }
    }
    try {
        return block()
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").also {
            it.initCause(e)
        }
    } finally {
        // Runs after success, interruption or any other throw.
        interruptibleCoroutine.cancel()
    }
}
