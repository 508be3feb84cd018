/*
 * Declares playback timing: mapping time-source microseconds to a position, computing offsets, and
 * suspending waits and seeks.
 */
package unnamed

internal interface PlaybackController {
    fun getPositionAt(timeSourceMicros: Long, speedFrames: Int): Long
    fun computeOffset(startTimeSourceMicros: Long, videoFrameStart: Long, speedFrames: Int): Long
    suspend fun waitUntil(time: Long): PackedVelocity
    suspend fun seekTo(position: Long, timeSourceMicros: Long): PackedVelocity
}
