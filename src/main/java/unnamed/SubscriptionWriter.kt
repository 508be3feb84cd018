package unnamed

import io.reactivex.Completable

/**
 * Submits an update for [list] within [eventContext].
 */
fun interface SubscriptionWriter {
    /**
     * The returned Completable reports whether the update for the list succeeded or failed.
     */
    fun submitUpdate(list: Pair<String, List<String>>, eventContext: EventContext): Completable
}
