/*
 * Ignores its input and returns a value packed from two zeros.
 */
package unnamed

object ZeroTimeFactory : Function1<PackedValue, PackedValue> {
    override fun invoke(value: PackedValue): PackedValue = PackedValue(packInts(0, 0))
}
