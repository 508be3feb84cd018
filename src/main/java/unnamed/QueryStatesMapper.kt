/*
 * Pairs each response result with the fixed query-state map, map first, and returns the Pair as
 * Any.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

class QueryStatesMapper(
    val queryStates: Map<String, QueryState.EventSyncQueryState>
) : Function1<ResponseHandler.Result, Any> {
    override fun invoke(result: ResponseHandler.Result): Any {
        return Pair(queryStates, result)
    }
}
