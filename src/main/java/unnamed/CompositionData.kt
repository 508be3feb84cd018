package unnamed

/**
 * Holds fields only, and invalidations is the only one that can be reassigned.
 */
class CompositionData(
    val content: m03<Any?>,
    val parameter: Any?,
    val composition: id0,
    val slotTable: ut4,
    val anchor: k6?,
    var invalidations: List<pi3<z24, x02<Any?>>>?,
    val locals: nl3
)
