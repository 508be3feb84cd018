/*
 * A slot records a waiting continuation and the queue sequence it has claimed. tryClaim takes the
 * queue's current sequence, and drain releases it and returns the continuations the queue collects
 * for it. A slot must be drained before it can be claimed again.
 */
package unnamed

import kotlin.coroutines.Continuation

class ContinuationSlot : SlotBase() {
    var continuation: Continuation<Unit>? = null
    var claimedSequence: Long = -1L

    override fun tryClaim(receiver: Any): Boolean {
        // The cast throws ClassCastException for any receiver that is not a ContinuationQueue.
        receiver as ContinuationQueue
        if (claimedSequence >= 0) return false  // check a previously-claimed slot

        // Otherwise claim the queue's current sequence, lowering its minimum if needed
        val readSequence = receiver.sequence
        // Keeps minSequence at the lowest claimed sequence, e.g. a minimum of 7 and a read of 5
        // give 5.
        if (readSequence < receiver.minSequence) {
            receiver.minSequence = readSequence
        }
        claimedSequence = readSequence
        return true
    }

    override fun drain(receiver: Any): Array<Continuation<*>?> {
        receiver as ContinuationQueue
        // The sequence is saved before the reset, so collect still receives the value that was
        // claimed.
        val released = claimedSequence
        // -1 marks the slot as free again, so the next tryClaim can succeed.
        claimedSequence = -1L
        continuation = null
        return receiver.collect(released)
    }
}
