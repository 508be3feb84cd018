/*
 * An immutable record of an id, event and segment counts, and a referrer string.
 */
package unnamed

internal data class MetricContextEntity(
    val id: Long,
    val eventCount: Int,
    val segmentCount: Int,
    val referrer: String,
)
