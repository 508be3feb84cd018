/*
 * Wraps a DurationObserver as a no-argument function that stops it when invoked.
 */
package unnamed

class ObserverCleanupAction(
    private val observer: DurationObserver
) : () -> Unit {
    override fun invoke() {
        observer.stop()
    }
}
