/*
 * Builds a lazy layout composable. Item content is held in a cache keyed to a saveable-state
 * holder, slots go through a reuse filter, and measurement wraps the given policy. Prefetching is
 * set up only when a prefetch state is supplied.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

@Composable
fun LazyLayout(
    itemProvider: () -> LazyItemProvider,
    modifier: Modifier = Modifier,
    prefetchState: LazyLayoutPrefetchState? = null,
    measurePolicy: PagedMeasurePolicy
) {
    // The remembered cache receives this State rather than a lambda captured once, so a new
    // itemProvider passed on recomposition is still seen.
    val currentItemProvider = rememberUpdatedState(itemProvider)

    return ProvideRegistry { saveableStateHolder ->
        val itemsProvider = remember {
            ComposableCache(saveableStateHolder) { currentItemProvider }
        }
        val slotFilter = remember { LimitedSlotFilter(ItemReusePolicy(itemsProvider)) }

        if (prefetchState != null) prefetch(prefetchState, itemsProvider, slotFilter)
        SlotLayout(
            slotFilter,
            modifier,
            remember(itemsProvider, measurePolicy) { ItemMeasurePolicy(itemsProvider, measurePolicy) }
        )
    }
}
