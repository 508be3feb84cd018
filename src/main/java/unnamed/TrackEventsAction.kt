/*
 * When invoked, converts each Event3 into an engine Event and passes the whole list to the
 * EventFilter in one trackEvents call. Each Event is stamped with this action's session id and a
 * date string from DateAdapter.
 */
package unnamed

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event

internal class TrackEventsAction(
    private val engineEventTracker: EventFilter,
    private val events: List<Event3>,
    private val sessionTracker: SessionEventTracker,
    private val sessionId: String
) : () -> Unit {
    override fun invoke() {
        // Input order is kept; an empty list still produces one trackEvents call with an empty
        // list.
        val enginePublishableEvents = events.map {
            Event(
                it.name,
                it.properties,
                DateAdapter.toDateString(it.time),
                sessionId,
                it.viewId
            )
        }

        engineEventTracker.trackEvents(enginePublishableEvents)
    }
}
