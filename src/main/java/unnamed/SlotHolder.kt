package unnamed

/**
 * Gives a component read and write access to its slot and index.
 */
interface SlotHolder {
    /**
     * Sets the slot associated with this component.
     */
    fun setSlot(slot: Slot<*>)

    /**
     * Sets the index associated with this component.
     */
    fun setIndex(index: Int)

    /**
     * Returns the slot associated with this component.
     */
    fun getSlot(): Slot<*>

    /**
     * Returns the index associated with this component.
     */
    fun getIndex(): Int
}
