/*
 * Fetch step storing loading and success callbacks, with a state that starts at -1.
 */
package unnamed

class DeferredFetch(loadingDuration: Long, val needsLoading: () -> TimeSource, val onSuccess: () -> FetchResult) :
    FetchStep {
    var state = -1
}
