/*
 * An entry predicate that is true when the value's d() result is non-empty.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

object NonEmptyQueryFilter : Function1<Map.Entry<String, QueryState>, Boolean> {
    override fun invoke(entry: Map.Entry<String, QueryState>) = entry.value.d().isNotEmpty()
}
