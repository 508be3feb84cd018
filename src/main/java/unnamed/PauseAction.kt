/*
 * Callback that pauses the held PausableStream when invoked and ignores its BrandPositionRange
 * argument.
 */
package unnamed

class PauseAction(private val pausableStream: PausableStream) : (BrandPositionRange) -> Unit {
    override fun invoke(pi: BrandPositionRange) {
        pausableStream.pause()
    }
}
