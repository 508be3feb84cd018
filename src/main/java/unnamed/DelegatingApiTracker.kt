/*
 * Forwards each tracking call to a Delegate that ApiTrackerProvider gives for the wrapped Sdk,
 * asking for it again on every call. When the provider yields NoneState, setOptions and reset do
 * nothing, and executeTimed and trackApiCall just run the given lambda, so callers get their
 * result with or without a tracker.
 */
package unnamed

internal class DelegatingApiTracker(
    private val delegate: Sdk,
) : Delegate {
    override fun setOptions(options: Metric) {
        val state = ApiTrackerProvider.provide(delegate)
        return when (state) {
            is NoneState -> return
            is Some<*> -> {
                val tracker = state.value as Delegate
                tracker.setOptions(options)
            }
        }
    }

    override fun reset() {
        val state = ApiTrackerProvider.provide(delegate)
        return when (state) {
            is NoneState -> return
            is Some<*> -> {
                val tracker = state.value as Delegate
                tracker.reset()
            }
        }
    }

    /**
     * create takes a Long and builds a Metric, and it is passed unchanged to the tracker, which
     * decides when to call it.
     */
    override fun <T> executeTimed(
        predicate: () -> T,
        create: (Long) -> Metric,
    ): T {
        val state = ApiTrackerProvider.provide(delegate)
        return when (state) {
            is NoneState -> predicate()
            is Some<*> -> {
                val tracker = state.value as Delegate
                tracker.executeTimed(predicate, create)
            }
        }
    }

    override fun <T> trackApiCall(command: ApiCall, callable: () -> T): T {
        val state = ApiTrackerProvider.provide(delegate)
        return when (state) {
            is NoneState -> callable()
            is Some<*> -> {
                val tracker = state.value as Delegate
                tracker.trackApiCall(command, callable)
            }
        }
    }
}
