/*
 * Builds a log message that carries the tracker's eventId, read each time it is invoked.
 */
package unnamed

class VideoStoppedMessage(
    private val tracker: VideoEngagementTracker,
) : () -> String {
    override fun invoke(): String =
        "Video stopped (id: ${tracker.eventId})"
}
