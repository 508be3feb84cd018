package unnamed

/**
 * Reports a node's position to onPositionChanged only when the packed offset differs from the last
 * one seen. Equality and hashing depend only on the callback.
 */
class PositionObserverModifier(
    val onPositionChanged: Function1<PackedValue, Unit>,
    inspectorInfo: Function1<@ExtensionFunctionType InspectorInfo, Unit>
) : InspectorValueInfo(inspectorInfo), RemeasuredModifier {
    /**
     * Starts at a packed (Int.MIN_VALUE, Int.MIN_VALUE) value, so any ordinary first offset
     * differs from it and fires the callback.
     */
    var lastOffset: Long = IntPairUtils.packIntPair(Int.MIN_VALUE, Int.MIN_VALUE)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is PositionObserverModifier -> {
                false
            }
            onPositionChanged == other.onPositionChanged -> {
                true
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return onPositionChanged.hashCode()
    }


    override fun updateOffset(offset: Long) {
        if (!equalsPacked(lastOffset, offset)) {
            onPositionChanged(PackedValue(offset))
            // Updated only after the callback returns. If the callback throws, the same offset
            // will be reported again next time.
            lastOffset = offset
        }
    }
}
