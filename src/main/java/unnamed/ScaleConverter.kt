/*
 * Declares conversions from a Long to Float fractions and scales, and from two Floats to a Long
 * ratio.
 */
package unnamed

internal interface ScaleConverter {
    fun toFraction(value: Long): Float
    fun toScale(value: Long): Float
    fun ratio(first: Float, second: Float): Long
}
