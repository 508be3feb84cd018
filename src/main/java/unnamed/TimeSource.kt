/*
 * Declares a length plus operations to clamp, scale, snap, slice, reverse, attach and test
 * finiteness.
 */
package unnamed

interface TimeSource {
    val length: Long

    fun clampTo(value: Long): Long

    fun attach(time: TimeSource, minDelta: Boolean): FloatRect

    fun scaleBy(scale: Long): Long

    fun sliceFrom(start: TimeSource, limit: Long): Long

    fun reversed(): TimeSource

    fun isFinite(): Boolean

    fun snapTo(limit: Long): Long
}
