/*
 * Places every positioned item except the header through e(scope), then places the header last.
 * The header is placed even when it is not in the list.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PlaceItemsLambda(private val positionedItems: List<qj2>, private val headerItem: qj2?) :
	Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		val items = positionedItems

		for (i in items.indices) {
			val item = items[i];
			if (item !== headerItem) {
				item.e(scope)
			}
		}

		headerItem?.e(scope)
	}
}
