/*
 * Renders the authentication screen from a LoginUiState and reports user actions only through
 * onEvent, using the Close, Login and Dismiss events. Nothing here changes uiState, so the caller
 * must update it in response to events. A Box stacks four layers in drawing order: the main
 * column, a progress overlay that blocks touches, and up to two message dialogs. Later layers sit
 * above earlier ones.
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
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import unnamed.LoginUiEvent as UiEvent

object AuthScreen {
    /**
     * isVisible drives three things: whether the close button shows, whether the caption is
     * upper-cased and whether login is enabled. progressShown, passwordVisible and errorMessage
     * each switch on one overlay layer.
     */
    @Composable
    fun Content(uiState: LoginUiState, onEvent: (UiEvent) -> Unit) {
        // Captured once for the close button title; the other strings read LocalContext.current
        // again within the same composition.
        val context = LocalContext.current

        Surface(
            modifier = Modifier.screenInsetsPadding(),
            color = LocalAppColors.current.screenBackground
        ) {
            Box(Modifier.fillMaxWidth().fillMaxHeight()) {
                // SpaceBetween keeps the scrollable block at the top and pins the login block to
                // the bottom edge.
                Column(
                    Modifier.fillMaxWidth().fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The bottom column has no weight, so Column measures it first; this weighted
                    // block then gets only the height left over. A long list therefore scrolls
                    // instead of pushing the login button off screen, and fill = false keeps a
                    // short list at its own height.
                    Column(Modifier.fillMaxWidth().wrapContentHeight().weight(1f, fill = false)) {
                        // The subtitle is empty and the icon handler does nothing, so only the
                        // main click sends Close.
                        CloseButton(
                            subtitle = "",
                            title = context.getString(R.string.btn_close),
                            visible = uiState.isVisible,
                            onIconClick = {},
                            onClick = { onEvent(UiEvent.Close) }
                        )
                        // Items are spaced by itemSpacing, and when they don't fill the list
                        // height they are grouped in the vertical center.
                        LazyColumn(
                            modifier = Modifier.padding(
                                start = LocalSpacing.current.screenPadding,
                                top = 0.dp,
                                end = LocalSpacing.current.screenPadding,
                                bottom = 0.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(
                                LocalSpacing.current.itemSpacing,
                                Alignment.CenterVertically
                            ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // List items come from the function that LazyListContent returns,
                            // invoked with this LazyListScope.
                            LazyListContent(uiState, onEvent, 0, context)(this)
                        }
                    }

                    // This block has screenPadding at the bottom but none at the top, so the
                    // divider sits directly under the list area.
                    Column(
                        Modifier
                            .padding(
                                start = LocalSpacing.current.screenPadding,
                                top = 0.dp,
                                end = LocalSpacing.current.screenPadding,
                                bottom = LocalSpacing.current.screenPadding
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Divider line above the login prompt
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(LocalSpacing.current.dividerThickness)
                                .background(LocalAppColors.current.divider)
                        ) {}
                        // Upper-cased only while isVisible is true; uppercase() uses the invariant
                        // locale, so the result doesn't depend on the device language.
                        Text(
                            text = if (uiState.isVisible) {
                                LocalContext.current.getString(R.string.already_have_account).uppercase()
                            } else {
                                LocalContext.current.getString(R.string.already_have_account)
                            },
                            modifier = Modifier.wrapContentWidth().wrapContentHeight()
                                .padding(LocalSpacing.current.textPadding),
                            color = LocalAppColors.current.secondaryText,
                            style = LocalAppTypography.current.caption
                        )
                        // Disabled while isVisible is false, so no Login event can be sent then.
                        LoginButton(
                            text = LocalContext.current.getString(R.string.login),
                            color = LocalAppColors.current.accent,
                            enabled = uiState.isVisible,
                            onClick = { onEvent(UiEvent.Login) }
                        )
                    }
                }

                // Composed after the main column, so it covers it and becomes the hit target. The
                // empty tap detector catches taps, so the buttons beneath receive none while
                // progress shows.
                if (uiState.progressShown.value) {
                    // Dimmed overlay that swallows touches while the progress indicator shows
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.3f))
                            .pointerInput(Unit) { detectTapGestures { } }
                    )
                    // align(Center) puts the spinner in the middle of the outer Box, drawn above
                    // the dimmed overlay.
                    CircularProgressIndicator(
                        Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
                        strokeWidth = 3.dp
                    )
                }

                // The title and confirm text are empty and the confirm callback does nothing. Both
                // the OK button and outside dismissal send Dismiss, and the dialog stays until the
                // caller clears passwordVisible.
                if (uiState.passwordVisible.value) {
                    ConfirmDialog(
                        titleString = "",
                        messageString = stringResource(R.string.wechat_app_not_installed),
                        confirmString = "",
                        cancelString = stringResource(R.string.module_ok),
                        confirmBtnCallback = {},
                        cancelBtnCallback = { onEvent(UiEvent.Dismiss) },
                        onDismissCallback = { onEvent(UiEvent.Dismiss) }
                    )
                }

                // Shown for as long as errorMessage is non-empty; nothing here clears it, so the
                // caller must reset it on Dismiss. If passwordVisible is also set, both dialogs
                // are composed at once.
                if (uiState.errorMessage.isNotEmpty()) {
                    ConfirmDialog(
                        titleString = "",
                        messageString = uiState.errorMessage,
                        confirmString = "",
                        cancelString = stringResource(R.string.module_ok),
                        confirmBtnCallback = {},
                        cancelBtnCallback = { onEvent(UiEvent.Dismiss) },
                        onDismissCallback = { onEvent(UiEvent.Dismiss) }
                    )
                }
            }
        }
    }
}
