/*
 * Cancels the wrapped continuation with the cause derived for the job, except when its reusable
 * dispatched delegate is claimed or already holds a Throwable; then cancellation is postponed and
 * only the cause is stored.
 */
package unnamed

private class CancellableResumer(
    private val continuation: ResumableContinuation<*>
) : JobCancellationHandler() {

    override fun handleCancellation(cause: Throwable) {
        val child = continuation
        val parentCause = child.cancellationCauseFor(job)
        var postponed = false
        if (child.isReusable()) {
            val dispatched = child.delegate as DispatchingContinuation<*>
            val updater = DispatchingContinuation.reusableUpdater
            while (true) {
                val state = updater.get(dispatched)
                // A failed compare-and-set means another thread changed the state, so the loop
                // rereads it.
                if (state == CLAIMED_MARKER) {
                    // A claimed continuation keeps the cause instead of being cancelled here
                    if (!updater.compareAndSet(dispatched, CLAIMED_MARKER, parentCause)) continue
                } else if (state !is Throwable) {
                    // Any other state is cleared to null, then cancellation proceeds below.
                    if (updater.compareAndSet(dispatched, state, null)) break
                    continue
                }
                postponed = true
                break
            }
        }
        if (!postponed) {
            child.cancel(parentCause)
            child.detachChild()
        }
    }
}
