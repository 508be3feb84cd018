/*
 * Stores query data and per-query QueryState maps; persistQuery completes via Completable, and
 * observeChanges streams name-to-string-set pairs.
 */
package unnamed

import com.welredor.android.engine.model.QueryState
import io.reactivex.Completable
import io.reactivex.Observable

internal interface QueryStateStore {
    fun persistQuery(query: QueryData): Completable
    fun subscribe(queryName: String, values: TypedIterable<AnalyticsEvent2>)
    fun updateQueryStates(queryName: String, values: Map<String, QueryState>)
    fun observeChanges(): Observable<Pair<String, Set<String>>>
}
