/*
 * Treats an Int's bits as unsigned. Comparison flips the sign bit, so -1 ranks above 1, and
 * toString prints -1 as 4294967295.
 */
package unnamed

@JvmInline
value class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {

	override operator fun compareTo(other: UnsignedInt): Int = (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

	override fun toString(): String = (value.toLong() and 0xFFFFFFFFL).toString()

	companion object
}
