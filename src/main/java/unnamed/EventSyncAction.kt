/*
 * Applies one sync step described by a SyncInput. When events were fetched, it caches them, runs a
 * timed SyncRequest and records an initialisation metric tagged online or offline. Otherwise it
 * caches only the new events and sends them to the engine. Both paths then trim the event table
 * and mark the user synced.
 */
package unnamed

class EventSyncAction(
    private val responseHandler: ResponseHandler,
    private val engine: EventEngine
) : (SyncInput) -> Unit {
    override fun invoke(input: SyncInput) {
        // Destructuring is positional, so SyncInput must keep this field order, and batch yields
        // the cached events, the new events and the sync token in that order.
        val (userSession, hasFetchedEvents, batch, segments, lookalikeData, online, maxCachedEvents) = input
        val (cachedEvents, newEvents, syncToken) = batch

        if (hasFetchedEvents) {
            responseHandler.eventStore.cacheEvents(userSession.userId, cachedEvents.asSequence())
            val events = cachedEvents.asSequence().map { it.toEvent() }.toList()
            responseHandler.logger.log(message = EventFetcherUpdateUserMessage(events))
            val syncRequest = SyncRequest(
                engine = engine,
                userSession = userSession,
                baseEvents = events,
                segments = segments,
                responseHandler = responseHandler,
                lookalikeData = lookalikeData,
                maxEvents = maxCachedEvents
            )
            responseHandler.apiTracker.executeTimed(syncRequest, SyncErrorHandler)
            responseHandler.apiTracker.reset()
            responseHandler.apiTracker.setOptions(
                Metric(
                    "sdk_initialisation_total",
                    1.0,
                    labels("connectivity", if (online) "online" else "offline")
                )
            )

            // Both branches end the same way: trim to maxCachedEvents with the new events, then
            // mark the user synced with the batch token, so the token advances whichever path ran.
            responseHandler.eventDao.trimTo(
                maxCachedEvents,
                *newEvents.toTypedArray()
            )

            responseHandler.syncState.markSynced(userSession.userId, syncToken)
        } else {
            responseHandler.logger.log(message = EventSyncSkippedMessage)
            responseHandler.eventStore.cacheEvents(userSession.userId, newEvents.asSequence())
            engine.sendEvents(
                userSession.userId,
                userSession.sessionId,
                newEvents.map { it.toEvent() })
            responseHandler.eventDao.trimTo(
                maxCachedEvents,
                *newEvents.toTypedArray()
            )
            responseHandler.syncState.markSynced(userSession.userId, syncToken)
        }
    }
}
