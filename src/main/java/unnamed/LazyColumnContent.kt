package unnamed

import android.content.Context

fun LazyListScope.content(
    uiState: UiState,
    onEvent: (UiEvent) -> Unit,
    applicationContext: Context,
) {
    item {
        Header(
            uiState,
            onEvent,
            applicationContext = applicationContext
        )
    }

    // Each row receives its index, so it renders its own entry of uiState.items.
    items(
        count = uiState.items.size,
        itemContent = { index: Int -> Item(index, uiState, onEvent) }
    )

    // The see-more row appears only while busy is true.
    if (uiState.busy.value) {
        item { SeeMoreItemContent(onEvent, uiState, applicationContext = applicationContext) }
    }
    item {}
}
