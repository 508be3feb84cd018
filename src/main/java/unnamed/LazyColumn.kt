/*
 * Sets up a lazy list over a LazyListState. It remembers an item provider derived from the content
 * lambda, a measure policy, semantics state and beyond-bounds state, then passes one modifier
 * chain and the measure policy to LazyLayout. LazyColumnItems is composed first and gives the
 * state the current provider and a first index. Each remember is keyed, so its object is rebuilt
 * only when one of its keys changes.
 */
package unnamed

import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun LazyColumn(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    beyondBoundsItemCount: Int = 0,
    horizontalAlignment: Alignment.Horizontal? = null,
    verticalArrangement: Arrangement.Vertical? = null,
    verticalAlignment: Alignment.Vertical? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    content: LazyListScope.() -> Unit
) {
    // Wrapping content lets the provider, built once per state, read the newest lambda without
    // being rebuilt on every recomposition.
    val latestContent = rememberUpdatedState(content)
    val layoutInfo = remember(state) {
        val itemScope = ListItemScope()
        // The provider is derived from the interval content, which is derived from the content
        // lambda. Both use EqualityPolicy to decide when a recomputed value counts as changed.
        val intervalContent = derivedStateOf(EqualityPolicy, IntervalContentCalculation(latestContent))
        val itemProvider = derivedStateOf(EqualityPolicy, ItemProviderCalculation(intervalContent, state, itemScope))
        ItemProviderReference(itemProvider)
    }

    val semanticCollectionInfo = remember(state, isVertical) {
        ListSemanticState(state, isVertical)
    }

    // A change in any key, such as contentPadding or an alignment, builds a new ListMeasurePolicy.
    val measurePolicy = remember(
        state,
        contentPadding,
        reverseLayout,
        isVertical,
        horizontalAlignment,
        verticalAlignment,
        horizontalArrangement,
        verticalArrangement
    ) {
        ListMeasurePolicy(
            isVertical,
            contentPadding,
            reverseLayout,
            state,
            layoutInfo,
            verticalArrangement,
            horizontalArrangement,
            beyondBoundsItemCount,
            horizontalAlignment,
            verticalAlignment
        )
    }

    LazyColumnItems(layoutInfo, state)

    // Overscroll is only drawn when an overscroll configuration is provided.
    val context = LocalContext.current
    val overscrollConfiguration = LocalOverscrollConfiguration.current
    // The effect object is kept across recompositions and rebuilt only when the context or the
    // configuration changes.
    val overscrollEffect: OverscrollEffect = if (overscrollConfiguration != null) {
        remember(context, overscrollConfiguration) {
            AndroidOverscrollEffect(context, overscrollConfiguration)
        }
    } else {
        NoOpOverscrollEffect
    }

    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
    val semanticsModifier = modifier
        .then(state.a_17)
        .then(state.a_18)
        .lazyListSemantics(layoutInfo, semanticCollectionInfo, orientation, userScrollEnabled, reverseLayout)
        .clipToBounds(orientation)

    val beyondBoundsLayoutDirection = LocalLayoutDirection.current
    val beyondBoundsState = remember(state, beyondBoundsItemCount) {
        ListBeyondBoundsState(state, beyondBoundsItemCount)
    }
    val beyondBoundsInfo = state.a_20
    val beyondBoundsModifier = remember(
        beyondBoundsState,
        beyondBoundsInfo,
        reverseLayout,
        beyondBoundsLayoutDirection,
        orientation
    ) {
        BeyondBoundsModifierLocal(
            beyondBoundsState,
            beyondBoundsInfo,
            reverseLayout,
            beyondBoundsLayoutDirection,
            orientation
        )
    }
    // The chain runs in this order: the caller's modifier, state.a_17, state.a_18, semantics,
    // clipping, beyond-bounds, overscroll, and scrollable at the end.
    val overscrollModifier = semanticsModifier
        .then(beyondBoundsModifier)
        .then(overscrollEffect.effectModifier)

    // Horizontal scrolling is mirrored in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    val reverseScrolling = !reverseLayout
    // With reverseLayout false, a vertical list gets reverseDirection true, and a horizontal one
    // in Rtl gets false.
    val reverseDirection =
        if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) !reverseScrolling else reverseScrolling

    LazyLayout(
        layoutInfo,
        overscrollModifier.scrollable(
            state,
            orientation,
            overscrollEffect,
            userScrollEnabled,
            reverseDirection,
            flingBehavior,
            state.a_14
        ),
        state.a_23,
        measurePolicy
    )
}

/**
 * Reads the provider from the lambda and, when it has items, passes it to state.i along with the
 * index from state.a_11.
 */
@Composable
fun LazyColumnItems(
    itemProviderLambda: () -> LazyItemProvider,
    state: LazyListState
) {
    val itemProvider = itemProviderLambda()
    if (itemProvider.itemCount > 0) {
        // Read without subscribing this composition to scroll position changes.
        val firstItemIndex = Snapshot.withoutReadObservation { state.a_11.a() }
        state.i(itemProvider, firstItemIndex)
    }
}
