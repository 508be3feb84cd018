/*
 * Exposes the suspending topics call as a ListenableFuture so that Java callers can use it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Provides future based APIs for [TopicsManager].
 */
public abstract class TopicsManagerFutures() {
    public class Api33Ext4JavaImpl(private val topicsManager: TopicsManager) : TopicsManagerFutures() {
        public fun getTopicsAsync(
            request: GetTopicsRequest
        ): ListenableFuture<GetTopicsResponse> {
            // Each call creates a fresh scope on Dispatchers.Main that no other code holds or
            // cancels, and async starts getTopics there at once.
            return CoroutineScope(Dispatchers.Main).async {
                topicsManager.getTopics(
                    request
                )
            }.asListenableFuture()
        }
    }
}
