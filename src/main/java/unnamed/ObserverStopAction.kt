package unnamed

/**
 * A callback that forwards each call to the observer's onStop.
 */
class ObserverStopAction(
    private val observer: DurationObserver,
) : () -> Unit {
    override fun invoke() {
        observer.onStop()
    }
}
