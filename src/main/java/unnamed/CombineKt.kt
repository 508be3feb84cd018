/*
 * Merges the latest value of every flow and hands the array to transform once each flow has
 * emitted. One child coroutine per flow sends indexed events into a shared channel, and the last
 * collector to finish closes it, ending the receive loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

@Suppress("UNCHECKED_CAST")
internal suspend fun <R, T> FlowCollector<R>.combineInternal(
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T>?,
    transform: suspend FlowCollector<R>.(args: Array<T>) -> Unit
) {
    coroutineScope {
        val size = flows.size
        // With no flows, transform is never called.
        if (size == 0) return@coroutineScope
        val latestValues = arrayOfNulls<Any?>(size)
        // The UNSET sentinel separates never-emitted slots from slots holding null.
        latestValues.fill(ClampUtils.UNSET)
        val resultChannel = Channel<PageEvent<Any?>>(size)
        var nonClosed = AtomicInteger(size)
        for (i in 0 until size) {
            launch {
                try {
                    flows[i].collect { value ->
                        resultChannel.send(PageEvent(i, value))
                        yield()
                    }
                } finally {
                    // The finally block also runs on failure or cancellation, so the channel
                    // closes once every collector has stopped.
                    if (nonClosed.decrementAndGet() == 0) {
                        resultChannel.close()
                    }
                }
            }
        }
        var remainingUnset = size
        // Storing batchEpoch marks an index as seen in the current batch, and bumping the epoch
        // clears all marks without refilling the array.
        var batchSeenBits = ByteArray(size)
        var batchEpoch: Byte = 1
        while (true) {
            var event: PageEvent<Any?> = resultChannel.receiveCatching().getOrNull() ?: break
            // Drain already queued values; a second value for the same index ends the batch
            eventLoop@ do {
                val index = event.index
                val prev = latestValues[index]
                latestValues[index] = event.value
                if (prev === ClampUtils.UNSET) {
                    --remainingUnset
                }
                // With two flows, queued events (0,a), (1,b), (0,c) yield one transform call with
                // [c,b].
                if (batchSeenBits[index] == batchEpoch) {
                    break@eventLoop
                }
                batchSeenBits[index] = batchEpoch
                // tryReceive does not suspend, so the batch ends when nothing is queued.
                event = resultChannel.tryReceive().getOrNull() ?: break@eventLoop
            } while (true)
            // Only send a combined event when all slots are filled
            if (remainingUnset == 0) {
                // A null factory passes the shared latestValues array itself, which later events
                // overwrite.
                val args = arrayFactory()
                if (args == null) {
                    transform(latestValues as Array<T>)
                } else {
                    latestValues.copyInto(args as Array<Any?>)
                    transform(args)
                }
            }
            ++batchEpoch // invalidate batch bits
        }
    }
}
