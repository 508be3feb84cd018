/*
 * Immutable alias record with a tag, name, optional priority and expiry.
 */
package unnamed

import java.util.Date

data class AliasEntity(
    val tag: String,
    val name: String,
    val priority: Int?,
    val expiry: Date?
)
