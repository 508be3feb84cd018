/*
 * Returns a fixed message saying a tracker was closed because a newer one was created.
 */
package unnamed

object PageTrackerClosedMessage: () -> String {
    override fun invoke() = """PageTracker closed due to creation of a new PageTracker.
                         Welredor currently only supports a single active tracker instance."""
}
