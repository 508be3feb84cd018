/*
 * Loops over signals on the channel and advances the global snapshot after each one, but only when
 * it has pending changes. consume cancels the channel once the loop ends.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume

suspend fun globalSnapshotCoroutine(channel: Channel<Unit>) {
    channel.consume {
        for (i in this) {
            // Only advance the global snapshot if it has pending changes.
            val hasPending = synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.globalSnapshot.get().pending?.isNotEmpty() == true
            }
            if (hasPending) {
                SnapshotGlobals.advanceGlobalSnapshot(AdvanceSnapshotLambda)
            }
        }
    }
}
