/*
 * Mutable float and flag pair, defaulting to NaN and false.
 */
package unnamed

internal class FloatFlagPair(var value: Float = Float.NaN, var enabled: Boolean = false)
