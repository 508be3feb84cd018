/*
 * Contract exposing start, stop and flush operations for a recorder.
 */
package unnamed

internal interface RecorderController {

    fun start()

    fun stop()

    fun flush()
}
