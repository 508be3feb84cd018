/*
 * Returns, in map iteration order, the keys of entries that pass both checks; a null check result
 * counts as failing.
 */
package unnamed

import com.welredor.android.engine.model.QueryState

internal fun Map<String, QueryState>.keys(): List<String> = asSequence()
    .filter { QueryStateExtractor(it) == true }
    .filter { QueryStateValueMapper(it) == true }
    .map { it.key }
    .toList()
