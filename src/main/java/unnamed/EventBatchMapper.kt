/*
 * Turns an EventBatch into Event3 records, one per event in the same order, copying the batch's
 * user, session and segments onto each. Before mapping, it removes those event ids from the
 * tracker's shared sentSessionIds.
 */
package unnamed

internal class EventBatchMapper(
    private val sessionEventTracker: SessionEventTracker
) : (EventBatch) -> List<Event3> {
    override fun invoke(batch: EventBatch): List<Event3> {
        val deduplicatedEvents = batch.events
        // Holds the set's monitor during removal, so it cannot interleave with any other block
        // synchronized on the same set.
        synchronized(sessionEventTracker.sentSessionIds) {
            sessionEventTracker.sentSessionIds.removeAll(deduplicatedEvents.map { it.id })
        }
        return deduplicatedEvents.map { event ->
            Event3(
                id = event.id,
                user_id = batch.userId,
                name = event.name,
                time = event.time,
                session = batch.sessionId,
                source = event.source,
                segments = batch.segments,
                properties = event.properties,
                welredorId = event.welredorId
            )
        }
    }
}
