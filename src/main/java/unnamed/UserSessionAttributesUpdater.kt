/*
 * Writes the query states from the triple to the engine's store for the user, then subscribes that
 * user to the given subscribe commands.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

class UserSessionAttributesUpdater(
    private val engine: SessionStates,
    private val userIdAndSessionId: UserIdAndSessionId
) :
    (Triple<Either<Map<String, QueryState>, Map<String, QueryState>>, List<EventsQueryCommand.Subscribe>, EventConsumptionConfig>) -> Unit {
    override fun invoke(triple: Triple<Either<Map<String, QueryState>, Map<String, QueryState>>, List<EventsQueryCommand.Subscribe>, EventConsumptionConfig>) {
        // Left and Right carry the same map type and are written alike.
        engine.queryStateStore.updateQueryStates(
            userIdAndSessionId.userId,
            when (val r = triple.first) {
                is Either.Right -> r.value
                is Either.Left -> r.value
            }
        )
        // Converting to a set drops duplicate subscribe commands before subscribing.
        engine.queryStateStore.subscribe(
            userIdAndSessionId.userId,
            triple.second.toSet()
        )
    }
}
