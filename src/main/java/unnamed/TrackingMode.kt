/*
 * Lists the two tracking modes, in this declared order.
 */
package unnamed

enum class TrackingMode {
    EDGE_ONLY,
    SERVER_SIDE
}
