package unnamed

/**
 * Possible network types.
 */
enum class NetworkType(val position: Int) {
    /**
     * Positions are explicit, so reordering constants doesn't change their values.
     */
    Wifi(0),
    Cell(1),
    Offline(2)
}
