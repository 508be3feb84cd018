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

    // The index is ignored; every row receives the same uiState.
    items(
        count = uiState.items.size,
        itemContent = { index: Int -> Item(uiState, onEvent) }
    )

    // The see-more row appears only while busy is true.
    if (uiState.busy.value) {
        item { SeeMoreItemContent(onEvent, uiState, applicationContext = applicationContext) }
    }
    item {}
}
