/*
 * Immutable pairing of a selection handle with its position, with value equality from the data
 * class.
 */
package unnamed

data class SelectionHandleInfo(
    val handle: it1,
    val position: ac3
)
