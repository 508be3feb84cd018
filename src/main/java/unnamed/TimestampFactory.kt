/*
 * Ignores its input and always returns a PackedValue holding the pair (0, 0), available through a
 * shared instance.
 */
package unnamed

class TimestampFactory : (PackedValue) -> PackedValue {

    override fun invoke(packedValue: PackedValue): PackedValue
            = PackedValue(IntPairUtils.packIntPair(0, 0))

    companion object {
        @JvmField
        val instance = TimestampFactory()
    }
}
