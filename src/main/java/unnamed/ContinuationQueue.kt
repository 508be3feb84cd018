package unnamed

internal class ContinuationQueue {
    private val waiters = MutableVector<ContinuationHost.Waiter>(arrayOfNulls(16), 0)

    fun cancelAll(e: Throwable) {
        // cancelling is expected to remove each waiter, so the continuations are copied first
        val waiters = Array(this.waiters.size) { this.waiters[it].continuation }
        for (i in waiters.indices) {
            waiters[i].cancel(e)
        }
        // Fails if any waiter was not removed by its cancel.
        check(this.waiters.isEmpty())
    }

    fun resumeAll() {
        // Holds the last index; it is -1 for an empty queue, which skips the loop.
        val size = waiters.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                // Waiters resume in insertion order. The queue is cleared only after all have
                // resumed.
                waiters[i].continuation.resumeWith(Result.success(Unit))
            }
        }
        waiters.clear()
    }
}
