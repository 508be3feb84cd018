/*
 * Serializable single-boolean query result, stored under the fixed serial name shown.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.welredor.queryengine.queries.QueryResult")
data class QueryResult(
    val result: Boolean,
)
