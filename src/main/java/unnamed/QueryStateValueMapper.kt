/*
 * Ignores the entry's key and returns its QueryState's c() result.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

object QueryStateValueMapper : Function1<Map.Entry<String, QueryState>, Any?> {
    override fun invoke(it: Map.Entry<String, QueryState>) = it.value.c()
}
