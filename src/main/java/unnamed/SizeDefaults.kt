/*
 * Shared constants; UNSPECIFIED_SIZE packs two NaN floats into one Long.
 */
package unnamed

object SizeDefaults {
    const val DEFAULT_INT: Int = 0
    @JvmField
    val UNSPECIFIED_SIZE: Long = SizeUtils.pack(Float.NaN, Float.NaN)
}
