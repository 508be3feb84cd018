/*
 * Maps a pair of user id and query-state map to the same user id paired with the list from
 * cohorts() on that map.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

object CohortMapper : Function1<Pair<String, Map<String, QueryState.StateSyncQueryState>>, Pair<String, List<String>>> {
    override fun invoke(entry: Pair<String, Map<String, QueryState.StateSyncQueryState>>): Pair<String, List<String>> {
        val (userId, queryStates) = entry
        return userId to queryStates.cohorts()
    }
}
