/*
 * Counts the map entries whose QueryState reports itself active, ignoring the keys.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

object ActiveQueryCounter : Function1<Map<*, QueryState>, Int> {
    override operator fun invoke(
        map: Map<*, QueryState>
    ): Int
        = map.values.filter { it.isActive() }.size
}
