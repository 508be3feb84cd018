/*
 * Declares two rendering entry points. One takes a count of slots, with index-keyed callbacks for
 * a value, measuring, an original value and composed painting. The other takes one item's
 * equivalents.
 */
package unnamed

interface ContentSlotHost {

    fun renderContent(
        slots: Int,
        slot: (Int) -> Any,
        paintSlot: (MeasureScope, Int) -> MeasureResult,
        paintOriginalSlot: (Int) -> Any?,
        paintRouterSlot: (ContentState, Int, Composer, Int) -> Unit
    )

    fun renderItem(
        slots: Any?,
        itemSlot: (MeasureScope) -> MeasureResult,
        itemOriginalSlot: Any?,
        paintItemSlot: (ContentState, Composer, Int) -> Unit
    )
}
