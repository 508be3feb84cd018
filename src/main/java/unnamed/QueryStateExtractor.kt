/*
 * Maps a query entry to the result of a() on its QueryState.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

object QueryStateExtractor : Function1<Map.Entry<String, QueryState>, Any?> {
    override fun invoke(entry: Map.Entry<String, QueryState>): Any? =
        entry.value.a()
}
