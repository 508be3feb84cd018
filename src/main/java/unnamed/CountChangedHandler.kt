/*
 * Logs and then restarts the tracker's session whenever a reported count is above zero; zero or
 * negative counts do nothing.
 */
package unnamed

class CountChangedHandler(val sessionTracker: SessionTracker) : Function2<String, Int, Unit> {

    override fun invoke(countType: String, newCount: Int) {
        if (newCount > 0) {
            sessionTracker.logger.log { "Connected, restorting connection" }
            with(sessionTracker) {
                startSession()
            }
        }
    }

}
