/*
 * Packs a width and a height in dp into one Long as two Float bit patterns, with the width in the
 * high 32 bits and the height in the low 32 bits.
 */
package unnamed

@JvmInline
internal value class DpSize(val packedValue: Long) {

    val width: Float
        get() {
            // Both getters throw IllegalStateException for Unspecified, whose packed value holds
            // two NaNs.
            check(packedValue != Unspecified.packedValue) { "DpSize is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

    val height: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "DpSize is unspecified" }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    override fun toString(): String =
        if (packedValue != Unspecified.packedValue)
            "${DpFormatter.format(width)} x ${DpFormatter.format(height)}" // in dp
        else "DpSize.Unspecified"

    companion object {
        val Zero = DpSize(DpFactory.pack(0f, 0f))
        val Unspecified = DpSize(DpFactory.pack(Float.NaN, Float.NaN))
    }

}
