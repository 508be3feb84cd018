/*
 * Declares suspending write operations for analytics storage: batches of tracking and segment
 * events, deleting and updating segments by id, and single event records or user events, so every
 * call must come from a coroutine.
 */
package unnamed

import java.util.Date

interface AnalyticsWriter {
    suspend fun insertTrackingEvents(events: List<EventPublished>)
    suspend fun deleteSegments(ids: List<String>)
    suspend fun updateSegments(identity: String, ids: List<String>)
    suspend fun insertSegmentEvents(events: List<SegmentEvent>)
    suspend fun insertEventRecord(
        eventId: String,
        name: String,
        count: Int?,
        eventTime: Date,
        result: Identification.InsertionResult
    )

    suspend fun insertUserEvent(
        user: String,
        event: String,
        count: Int?,
        eventData: UserEventData
    )
}
