package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import unnamed.LoginUiEvent as UiEvent

class LazyListContent(
    val uiState: LoginUiState,
    val onEvent: (UiEvent) -> Unit,
    val dirty: Int,
    val context: Context
) : Function1<LazyListScope, Unit> {
    /**
     * Rows come in a fixed order: header, one per login type, an optional more-options row, then the
     * footer.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            LoginContent(uiState, onEvent, context)
        }
        scope.items(
            count = uiState.loginTypes.size,
            itemContent = { itemIndex: Int ->
                LoginItemContent(itemIndex, uiState, onEvent)
            }
        )
        // The more-options row is included only while there are more login types.
        if (uiState.hasMoreLoginTypes.value) {
            scope.item {
                MoreOptionsItem(uiState, onEvent)
            }
        }
        scope.item {
            FooterItem()
        }
    }
}
