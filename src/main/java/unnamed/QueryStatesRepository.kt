/*
 * Exposes the engine's query-state stream as pairs of a string and a QueryState map. The unchecked
 * cast checks only the Map type at runtime, not its entries.
 */
package unnamed

import com.welredor.android.engine.model.QueryState
import io.reactivex.Observable

class QueryStatesRepository(private val engine: QueryEngine) : QueryStatesSource {
    @Suppress("UNCHECKED_CAST")
    override fun queryStates(): Observable<Pair<String, Map<String, QueryState>>> =
        engine.queryStatesObservable().map { it.first to (it.second as Map<String, QueryState>) }
}
