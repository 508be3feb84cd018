/*
 * Keeps two sample buffers and a timestamp. Reset refills both sample arrays and sets each size
 * back to zero.
 */
package unnamed

internal class DoubleBufferedState {
    val primary = SampleBuffer()
    val secondary = SampleBuffer()

    var timestamp = Offset.initial

    fun reset() {
        ArrayHelpers.fill(primary.samples, null, 0, 0, 6)
        primary.size = 0
        ArrayHelpers.fill(secondary.samples, null, 0, 0, 6)
        secondary.size = 0
    }
}
