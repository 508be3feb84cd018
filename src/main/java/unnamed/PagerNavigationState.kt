/*
 * Widens a pager's placed index range by visibleThreshold on both sides and clamps it to valid
 * indices.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

class PagerNavigationState(
    val pager: vj2,
    val visibleThreshold: Int
) : PagerNavigation {

    /**
     * For example, 20 items, last visible index 17 and threshold 3 give min(19, 20) = 19; last()
     * throws when no items are visible.
     */
    override fun lastPlacedIndex(): Int = min(
        itemCount() - 1,
        pager.h().b().last().index + visibleThreshold
    )

    override fun firstPlacedIndex(): Int = max(
        0,
        pager.f() - visibleThreshold
    )

    override fun itemCount(): Int = pager.h().a()

    override fun hasVisibleItems(): Boolean = pager.h().b().isNotEmpty()

    override fun remeasure() {
        pager.a_10?.f()
    }
}
