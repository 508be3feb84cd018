/*
 * Does-nothing implementation of EventFlowSource and AnalyticsWriter. Every insert, update and
 * delete method returns at once without storing or forwarding its arguments. getFlow hands back
 * EventFlows.EMPTY, so anything that reads events from here sees none of the ones written.
 */
package unnamed

import java.util.Date

internal class SyncEventListener : EventFlowSource, AnalyticsWriter {
    override suspend fun insertSegmentEvents(events: List<SegmentEvent>) {
    }

    override fun getFlow(): ig1<List<EventItem>> {
        return EventFlows.EMPTY
    }

    override suspend fun deleteSegments(segments: List<String>) {
    }

    override suspend fun updateSegments(
        identity: String,
        segments: List<String>
    ) {
    }

    override suspend fun insertTrackingEvents(events: List<EventPublished>) {
    }

    override suspend fun insertEventRecord(
        identity: String,
        name: String,
        attempt: Int?,
        timestamp: Date,
        eventProperties: Identification.InsertionResult
    ) {
    }

    override suspend fun insertUserEvent(
        identity: String,
        name: String,
        attempt: Int?,
        details: EventDetails
    ) {
    }
}
