/*
 * Deletes from the DAO every processed event whose type is not EDGE_ONLY, keeping the EDGE_ONLY
 * ones, then logs the whole processed list.
 */
package unnamed

class EdgeEventsFilter(
    private val eventDao: EventDao,
    private val loggerHolder: LoggerHolder,
) : (List<AnalyticsEvent2>) -> Unit {
    override fun invoke(processedEvents: List<AnalyticsEvent2>) {
        val edgeOnlyEvents = processedEvents.filter { it.eventType != "EDGE_ONLY" }
        eventDao.deleteEvents(edgeOnlyEvents)
        loggerHolder.logger.log { "Processed events: $processedEvents" }
    }
}
