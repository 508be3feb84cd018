package unnamed

object ColorSpaceIds {

    val RGB: Long
    val XYZ: Long
    val LAB: Long
    val CMYK: Long

    // Each id keeps a second value in the upper 32 bits and the model index in the lower 32 bits.
    init {
        // Example: RGB is 3 shl 32 = 12884901888; CMYK is (4 shl 32) or 3 = 17179869187.
        RGB = (3L shl 32) or (0L and 0xffffffffL)
        XYZ = (3L shl 32) or (1L and 0xffffffffL)
        LAB = (3L shl 32) or (2L and 0xffffffffL)
        CMYK = (4L shl 32) or (3L and 0xffffffffL)
    }

    /**
     * Ids match only when both halves are equal.
     */
    fun sameId(firstId: Long, secondId: Long) = firstId == secondId
    fun nameOf(id: Long) = when {
        sameId(id, RGB) -> "Rgb"
        sameId(id, XYZ) -> "Xyz"
        sameId(id, LAB) -> "Lab"
        sameId(id, CMYK) -> "Cmyk"
        else -> "Unknown"
    }
}
