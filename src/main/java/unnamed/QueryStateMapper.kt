/*
 * Builds a QueryStateSnapshot from a user id, that user's query states and the SDK configuration.
 * Only entries accepted by NonEmptyQueryFilter are kept, each state is replaced by the result of
 * its d() call, and the LinkedHashMap keeps them in the source map's iteration order.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.QueryState

object QueryStateMapper : Function1<Pair<Pair<String, Map<String, QueryState>>, SdkConfiguration>, QueryStateSnapshot> {
    override fun invoke(data: Pair<Pair<String, Map<String, QueryState>>, SdkConfiguration>): QueryStateSnapshot {
        val scopedLeft: Pair<String, Map<String, QueryState>> = data.component1()
        val config: SdkConfiguration = data.component2()
        val userId: String = scopedLeft.component1()
        val queryStates = Sequences.filter(
            MapExtensions.asSequence(scopedLeft.component2()), NonEmptyQueryFilter
        )
        return QueryStateSnapshot(
            userId,
            LinkedHashMap<String, Any?>().also { dest ->
                val it: Iterator<Map.Entry<String, QueryState>> = queryStates.iterator()
                while (it.hasNext()) {
                    val (k, v) = it.next()
                    dest.put(k, v.d())
                }
            },
            config
        )
    }
}
