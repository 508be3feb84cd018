/*
 * Tells the grid how many spans each adapter item takes, based on its view type.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup2(
    val owner: DropsFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (owner.getAdapter().getItemViewType(position)) {
            // Types 0 and 1 take 2 spans on landscape tablets and 3 on portrait tablets or compact
            // phone layouts. Otherwise they take 6.
            0, 1 -> {
                if (owner.isTablet) {
                    if (owner.isLandscape) {
                        2
                    } else {
                        3
                    }
                } else {
                    if (owner.userConfigHelper.isCompactLayout()) {
                        3
                    } else {
                        6
                    }
                }
            }
            // Types 2 and 4 always take 6 spans, and any other type returns -1.
            2, 4 -> 6
            else -> -1
        }
    }
}
