package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    @JvmField val slotCallback: rt<E>?,
    pointers: Int
) : yi4<ChannelSegment<E>>(id, prev, pointers) {
    @JvmField
    val slots = AtomicReferenceArray<Any?>(ut.a_5 * 2)

    override fun i(): Int {
        return ut.a_5
    }

    /**
     * Cancels a slot. Indices from the segment size on refer to a cancelled sender, whose
     * element is then passed to the channel's undelivered element handler.
     */
    override fun j(index: Int, cause: Throwable?, context: pe0) {
        // Sender indices are offset by ut.a_5: index ut.a_5 + 3 means sender slot 3.
        val isSender = index >= ut.a_5
        val slot = if (isSender) index - ut.a_5 else index
        // The element is read first because clearSlot nulls it before the handler receives it.
        val element = getElement(slot)
        while (true) { // CAS loop
            when (val state = getState(slot)) {
                // a waiter is stored in the slot
                is SlotListener, is ContinuationAlt -> {
                    val newState = if (isSender) ut.g else ut.h
                    // A failed CAS falls through and the loop rereads the state.
                    if (casState(slot, state, newState)) {
                        clearSlot(slot)
                        // Only receiver cancellations call slotCallback.S, with the global index
                        // a_5 * ut.a_5 + index; slotCallback must be non-null then.
                        completeSlot(slot, !isSender)
                        if (isSender) {
                            slotCallback!!.a_7?.let { w52.k(it, element, context) }
                        }
                        return
                    }
                }
                // the slot is already marked as cancelled
                ut.g, ut.h -> {
                    clearSlot(slot)
                    if (isSender) {
                        slotCallback!!.a_7?.let { w52.k(it, element, context) }
                    }
                    return
                }
                // read the state again
                ut.d, ut.c -> continue
                ut.f, ut.a_6 -> return
                ut.i -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    fun casState(index: Int, state: Any?, value: Any?) = slots.compareAndSet(index * 2 + 1, state, value)

    /** Clears the element of the slot. */
    fun clearSlot(index: Int) {
        slots.lazySet(index * 2, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun getElement(index: Int) = slots[index * 2] as E
    fun getState(i: Int) = slots[i * 2 + 1]

    fun completeSlot(index: Int, imprison: Boolean) {
        if (imprison) slotCallback!!.S(a_5 * ut.a_5 + index)
        k()
    }

    @Suppress("UNCHECKED_CAST")
    fun retrieveElement(index: Int): E {
        val element = slots[index * 2]
        slots.lazySet(index * 2, null)
        return element as E
    }
}
