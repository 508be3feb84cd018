/*
 * Placement block that puts each placeable at (0, 0) in list order, so all of them overlap at the
 * origin.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceablesLayoutLambda(private val placeables: List<Placeable>) : Function1<PlacementScope, Unit> {
    override fun invoke(layout: PlacementScope) {
        for (placeable in placeables) {
            with(layout) { placeable.place(x = 0, y = 0) }
        }
    }
}
