package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

class LazyListContent(
    val uiState: LoginUiState,
    val onEvent: (UiEvent) -> Unit,
    val dirty: Int,
    val context: Context
) : Function1<LazyListScope, Unit> {
    /**
     * Rows come in a fixed order: header, one per login type, an optional busy row, then the
     * footer.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HeaderItem(uiState, onEvent, dirty, context)
        }
        scope.items(
            count = uiState.loginTypes.size,
            itemContent = { itemIndex: Int ->
                LoginTypeItem(itemIndex, uiState, onEvent, dirty)
            }
        )
        // The busy row is included only while busy is true.
        if (uiState.busy.value) {
            scope.item {
                BusyItem(onEvent, dirty, uiState, context)
            }
        }
        scope.item {
            FooterItem()
        }
    }
}
