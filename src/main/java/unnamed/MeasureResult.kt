package unnamed

/**
 * Result of a measurement: its size, alignment values and a way to place the children.
 */
interface MeasureResult {
    /**
     * The width of the measured layout.
     */
    val width: Int

    /**
     * The height of the measured layout.
     */
    val height: Int

    /**
     * The map of [TransformHolder]s to their values.
     */
    val alignmentLines: Map<TransformHolder, Int>

    /**
     * Place the children.
     */
    fun placeChildren()
}
