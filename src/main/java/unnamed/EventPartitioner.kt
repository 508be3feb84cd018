/*
 * Splits events into those kept for syncing and the ids of those dropped. An event is kept when
 * its "client" map's "type" value matches the nameString of some DevicePlatform, or when the
 * syncer's acceptAnyClient flag is set.
 */
package unnamed

class EventPartitioner(private val dateScope: EventSyncer) :
    Function1<List<TrackedEvent>, Pair<MutableList<TrackedEvent>, MutableList<Long>>> {

    override fun invoke(events: List<TrackedEvent>): Pair<MutableList<TrackedEvent>, MutableList<Long>> {
        val result = Pair<MutableList<TrackedEvent>, MutableList<Long>>(mutableListOf(), mutableListOf())

        for (event in events) {
            // If "client" is missing or is not a map, eventClient and client are null.
            val eventClient = event.properties.get("client") as? Map<*, *>

            val appList = DevicePlatform.values().map { it.nameString }
            val client = eventClient?.get("type")

            // Order is kept: each list keeps the input order of the events it receives.
            if (appList.contains(client) || dateScope.acceptAnyClient) {
                result.first.add(event)
            } else {
                result.second.add(event.id)
            }
        }

        return result
    }

}
