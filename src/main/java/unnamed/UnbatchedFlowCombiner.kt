/*
 * Holds the latest value for each of two slots under a mutex and calls combineFunction once both
 * slots hold a value. Each call is tagged INITIAL for the first full pair, RECEIVER when slot 0
 * changed, and OTHER when slot 1 changed. nextSignal completes after the first combination.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UnbatchedFlowCombiner<T1, T2>(
    @JvmField val combineFunction: suspend (T1, T2, SignalKind) -> Unit,
) {
    @JvmField
    val nextSignal = CompletableDeferred<Unit>()

    @JvmField
    val mutex = Mutex()

    @JvmField
    val slotSignals = Array(2) { CompletableDeferred<Unit>() }

    @JvmField
    val slotValues = Array<Any?>(2) { EmptyHolder.EMPTY }

    suspend fun onNext(
        slotIndex: Int,
        value: Any?,
    ) {
        // A slot that already delivered a value waits until the first combination has been sent
        if (slotSignals[slotIndex].isCompleted) {
            nextSignal.await()
        } else {
            slotSignals[slotIndex].complete(Unit)
        }
        mutex.withLock {
            // This check runs before the store so that a pair filled only now is tagged INITIAL.
            // For example, with slot 0 set and slot 1 empty, writing slot 1 yields INITIAL.
            val empty = slotValues.any { it === EmptyHolder.EMPTY }
            slotValues[slotIndex] = value
            val stillEmpty = slotValues.any { it === EmptyHolder.EMPTY }
            if (!stillEmpty) {
                val signal = when {
                    empty -> SignalKind.INITIAL
                    slotIndex == 0 -> SignalKind.RECEIVER
                    else -> SignalKind.OTHER
                }

                @Suppress("UNCHECKED_CAST")
                combineFunction(slotValues[0] as T1, slotValues[1] as T2, signal)
                nextSignal.complete(Unit)
            }
        }
    }


}
