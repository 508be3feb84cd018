package unnamed

/**
 * Each subtype supplies a fixed function that combines h and v into an Int.
 */
sealed class TransformHolder(val transform: (h: Int, v: Int) -> Int)
