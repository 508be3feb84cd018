/*
 * Forwards layout coordinates first to its own onPositioned callback and then to a function looked
 * up under the key androidx.compose.foundation.j.a_12. Through localMap, which N returns, it also
 * publishes itself under that same key.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates

class OnPositionedNode(
    var onPositioned: (LayoutCoordinates?) -> Unit
) : androidx.compose.ui.e.c(), gz2, (LayoutCoordinates?) -> Unit {
    val localMap: k4 =
        ue3.h0(
            androidx.compose.foundation.j.a_12 to this
        )

    override fun N(): k4 = localMap

    override fun invoke(coordinates: LayoutCoordinates?) {
        // Nothing is forwarded while `e` is false, and the lookup checks it again.
        if (e) {
            onPositioned(coordinates)
            // Pass the coordinates on to the observer provided further up, if any
            val parentObserver = if (e) {
                h(androidx.compose.foundation.j.a_12) as ((LayoutCoordinates?) -> Unit)?
            } else {
                null
            }
            parentObserver?.invoke(coordinates)
        }
    }
}
