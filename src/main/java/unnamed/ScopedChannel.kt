/*
 * Combines a coroutine scope with a send channel and adds awaitDispatch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface ScopedChannel<T> : CoroutineScope, SendChannel<T> {
    suspend fun awaitDispatch(block: () -> Unit)
}
