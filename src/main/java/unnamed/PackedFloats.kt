package unnamed

class PackedFloats {
    companion object {
        @JvmField
        val Unspecified = pack(Float.NaN, Float.NaN)

        // Packs the first value into the high 32 bits and the second into the low 32 bits.
        @JvmStatic
        fun pack(tileWidth: Float, tileHeight: Float): Long {
            val widthBits = tileWidth.toBits().toLong() shl 32
            // The mask stops sign extension: a negative height such as -1f would otherwise fill
            // the high word with ones.
            val heightBits = tileHeight.toBits().toLong() and 0xFFFFFFFF
            return widthBits or heightBits
        }
    }
}
