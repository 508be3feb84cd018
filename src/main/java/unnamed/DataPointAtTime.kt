/*
 * Pairs a mutable timestamp with a mutable float sample value.
 */
package unnamed

data class DataPointAtTime(@JvmField var time: Long, @JvmField var dataPoint: Float)
