/*
 * Supplies, on each invocation, a log message stating the size of the cached transformed-event
 * list.
 */
package unnamed

import com.welredor.android.engine.model.Event

class EventFetcherUpdateUserMessage(private val transformedEvents: List<Event>) : () -> String {
    override fun invoke(): String {
        return "EventFetcher - update user (total cached events - ${transformedEvents.size})"
    }
}
