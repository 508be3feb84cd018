/*
 * Adapts a measure policy written for PagedItemSource to the LazyMeasureScope signature. Before
 * each call, it wraps the scope and the content cache in an ItemMeasureScope.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ItemMeasureAdapter(
    private val itemContentFactory: ComposableCache,
    private val measurePolicy: (PagedItemSource, Constraints) -> MeasureResult
) : Lambda<MeasureResult>(2), (LazyMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(lazyMeasureScope: LazyMeasureScope, constraints: Constraints): MeasureResult {
        return measurePolicy.invoke(ItemMeasureScope(itemContentFactory, lazyMeasureScope), constraints)
    }
}
