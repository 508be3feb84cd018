/*
 * Releases the owner's session and stops the tracker's engagement. It then clears the session's
 * active tracker, under the session's lock, only if that tracker is still this one.
 */
package unnamed

// An action to stop tracking.
class TrackerStopAction(
    private val owner: Tagged,
    val tracker: VideoEngagementTracker
) : (SdkComponents) -> Unit {
    override fun invoke(it: SdkComponents) {
        TrackerSessions.release(owner as TrackerHost.Session)
        tracker.engagement.stop()
        val session = owner as TrackerHost.Session
        synchronized(session) {
            if (tracker == session.activeTracker) {
                session.activeTracker = null
            }
        }
    }
}
