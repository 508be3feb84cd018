/*
 * Draws a full-size transparent overlay driven entirely by the view model, which is read again on
 * each recomposition. It shows a small centred spinner while loading and a confirm dialog whenever
 * the screen state holds a non-empty error message. The composable keeps no state of its own: the
 * dialog's Retry and Dismiss callbacks are handed back to the caller through onEvent.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import unnamed.AuthUiEvent as UiEvent

@Composable
fun ArticleMessageBar(
    viewModel: LoginUrlViewModel,
    onEvent: (UiEvent) -> Unit
) {
    Surface(color = Color.Transparent) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The spinner and the dialog are checked separately, so both appear together when
            // loading and an error coincide.
            if (viewModel.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )
            }

            // an empty message shows no dialog
            val message = viewModel.screenState().errorMessage.takeIf { it.isNotEmpty() }
            if (message != null) {
                // Two text arguments are left empty and the first callback does nothing; only the
                // Retry and Dismiss callbacks reach onEvent.
                ConfirmDialog(
                    "",
                    message,
                    "",
                    stringResource(R.string.module_ok),
                    {},
                    { onEvent(UiEvent.Retry) },
                    { onEvent(UiEvent.Dismiss) }
                )
            }
        }
    }
}
