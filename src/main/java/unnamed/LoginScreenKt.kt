/*
 * Renders the login screen as a stateless composable: everything shown is read from LoginUiState,
 * and every user action leaves as a LoginUiEvent through onEvent. The layout has three layers: a
 * main column with a header button, a scrolling list and a footer with the sign-up button, then an
 * optional loading overlay, then optional dialogs. The caller owns all state changes, so the
 * screen only reflects them once it recomposes with a new uiState.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import unnamed.LoginUiEvent as UiEvent

@Composable
fun LoginScreen(uiState: LoginUiState, onEvent: (UiEvent) -> Unit) {
    // The context is read once per composition and used for every string lookup below.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.screenInsetsPadding(),
        color = MaterialTheme.colors.pageBackground
    ) {
        // Children of this Box stack in declaration order, so the overlay and dialogs declared
        // after the main column draw above it.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween on the outer column together with weight(1f) here gives this upper
                // part all leftover height, which keeps the footer pinned to the bottom.
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().weight(1f)) {
                    // With an empty password the title shows the close label and the subtitle is
                    // blank; otherwise the password becomes the title and the close label moves to
                    // the subtitle. A click then sends Close or Confirm to match, while the icon
                    // always sends Close.
                    CloseButton(
                        subtitle = if (uiState.password.isEmpty()) "" else context.getString(R.string.btn_close),
                        title = if (uiState.password.isEmpty()) context.getString(R.string.btn_close) else uiState.password,
                        visible = uiState.isVisible,
                        onIconClick = { onEvent(UiEvent.Close) },
                        onClick = {
                            if (uiState.password.isEmpty()) onEvent(UiEvent.Close) else onEvent(UiEvent.Confirm)
                        }
                    )
                    // Only horizontal padding is applied here; the footer column below adds the
                    // bottom padding.
                    LazyColumn(
                        modifier = Modifier.padding(
                            start = LocalDimens.current.horizontalPadding,
                            top = 0.dp,
                            end = LocalDimens.current.horizontalPadding,
                            bottom = 0.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // LazyListContent returns a builder that is invoked on this LazyListScope
                        // to add the list items.
                        LazyListContent(uiState, onEvent, 0, context)(this)
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(
                            start = LocalDimens.current.horizontalPadding,
                            top = 0.dp,
                            end = LocalDimens.current.horizontalPadding,
                            bottom = LocalDimens.current.horizontalPadding
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Divider line above the footer
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalDimens.current.dividerHeight)
                            .background(MaterialTheme.colors.divider)
                    ) {}

                    // Only the letter case depends on isVisible: when it is true the same string
                    // is shown uppercased.
                    val loginButtonText = if (uiState.isVisible) context
                        .getString(R.string.have_no_account)
                        .uppercase() else context
                        .getString(R.string.have_no_account)

                    Text(
                        text = loginButtonText,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(LocalDimens.current.spacing),
                        color = MaterialTheme.colors.hint,
                        style = LocalAppTypography.current.caption
                    )

                    val signUpButtonText = context.getString(R.string.sign_up)

                    // The accent colour marks this as the footer action, isVisible is passed
                    // through just as it is to CloseButton, and the trailing lambda sends SignUp.
                    LoginButton(signUpButtonText, MaterialTheme.colors.accent, uiState.isVisible) {
                        onEvent(UiEvent.SignUp)
                    }
                }
            }
            // Because it is declared after the main column, this layer covers it, and the empty
            // tap detector consumes taps that would otherwise reach the buttons beneath.
            if (uiState.isLoading.value) {
                // Dimmed overlay that swallows touches while loading
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .pointerInput(Unit) { detectTapGestures { } }
                )
                // The indicator is centred in the Box above the dimmed layer.
                CircularProgressIndicator(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
                    strokeWidth = 3.dp
                )
            }
            // Both dismiss paths send DismissDialog, so the handler must reset
            // showWeChatNotInstalled or this dialog appears again on the next composition.
            if (uiState.showWeChatNotInstalled.value) {
                ConfirmDialog(
                    "",
                    context.getString(R.string.wechat_app_not_installed),
                    "",
                    context.getString(R.string.module_ok),
                    {},
                    { onEvent(UiEvent.DismissDialog) },
                    { onEvent(UiEvent.DismissDialog) }
                )
            }
            // A non-empty errorMessage is shown as the dialog message. Either button sends ClearError,
            // which the handler must use to clear errorMessage, or the dialog stays up.
            if (uiState.errorMessage.isNotEmpty()) {
                // This dialog and the WeChat one can be composed at the same time, and this one is
                // declared last.
                ConfirmDialog(
                    "",
                    uiState.errorMessage,
                    "",
                    context.getString(R.string.module_ok),
                    {},
                    { onEvent(UiEvent.ClearError) },
                    { onEvent(UiEvent.ClearError) }
                )
            }
        }
    }
}
