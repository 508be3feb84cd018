/*
 * A function that takes any Pair and returns it in a Triple together with the query states and
 * user events fixed at construction.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

class SyncStateMapper(
  val queryStates: Map<String, QueryState.EventSyncQueryState>,
  val userEvents: ResponseHandler.UserEvents
) :
  Function1<Pair<*, *>, Triple<Map<String, QueryState.EventSyncQueryState>, ResponseHandler.UserEvents, Pair<*, *>>> {
  override fun invoke(data: Pair<*, *>) =
    Triple(
      queryStates,
      userEvents,
      data
    )
}
