/*
 * A runnable that resumes the stored continuation with Unit, undispatched, on the given
 * dispatcher.
 */
package unnamed

class ResumeRunnable(
    private val scope: CoroutineDispatcher,
    private val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        with(continuation) { scope.resumeUndispatched(Unit) }
    }
}
