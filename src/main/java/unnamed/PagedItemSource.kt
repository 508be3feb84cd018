/*
 * A measure scope that returns placeables for a page of items starting at a position.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

interface PagedItemSource : MeasureScope {
    fun queryItems(position: Int, pageSize: Long): List<Placeable>
}
