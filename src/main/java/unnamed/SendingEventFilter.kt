package unnamed

/**
 * Event filter that removes events that are already being sent.
 *
 * @property sendingEventIds IDs of the events that are currently being sent
 */
internal class SendingEventFilter(private val sendingEventIds: MutableSet<Long>) : (List<Event>) -> List<Event> {
    /**
     * Filtering and recording happen under one lock on the shared set, so concurrent callers never
     * both pass the same stored id.
     */
    override fun invoke(allEvents: List<Event>): List<Event> = synchronized(sendingEventIds) {
        val newEvents = allEvents.filter {
            !sendingEventIds.contains(it.id)
        }
        // Ids are added after filtering, so ids repeated within one list all pass.
        sendingEventIds.addAll(allEvents.map { it.id })
        newEvents
    }
}
