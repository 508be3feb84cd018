/*
 * Playback contract with transport commands, state queries, and loading a media source at a start
 * position.
 */
package unnamed

interface PlayerControls : ModifierNodeProvider {
    fun pause()
    fun stop()
    fun play()
    fun isPlaying(): Boolean
    fun isBuffering(): Boolean
    fun setSource(
        path: MediaSource,
        type: MediaSourceType,
        startPosition: Long,
    )
}
