/*
 * Lays out the login screen. It shows a logo header, then an options area that switches between
 * expanded options and a login-type view according to uiState.isExpanded. When login options
 * exist, an "or" divider row and the terms and privacy text with links follow. All state is read
 * from uiState, and user actions are passed out through onEvent.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import unnamed.LoginUiEvent as UiEvent

@Composable
fun LoginContent(
    uiState: LoginUiState,
    onEvent: (UiEvent) -> Unit,
    context: Context,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The logo is drawn at 30 dp with an empty description; the title comes from titleState
        // and the header content from headerContent.
        LogoHeader(
            R.drawable.ic_app_logo,
            "",
            uiState.titleState.value,
            uiState.headerContent,
            modifier = Modifier.size(30.dp),
        )
        // Clicks on the options area are consumed without action
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clickable {}
        ) {
            // The call is made on the outer Column's scope so that the ColumnScope overload is
            // used inside the Box. The two blocks take opposite visibility flags, so once their
            // animations settle only one of them is showing.
            this@Column.AnimatedVisibility(
                visible = uiState.isExpanded,
                enter = slideInVertically(initialOffsetY = SlideInOffset(context))
                    + expandVertically(expandFrom = Alignment.Top)
                    + fadeIn(initialAlpha = 0.3f),
            ) {
                ExpandedLoginOptions(uiState, onEvent)
            }
            // Only an exit fade is given here, so entering falls back to the library's default
            // transition.
            this@Column.AnimatedVisibility(
                visible = !uiState.isExpanded,
                exit = fadeOut(targetAlpha = 0f),
            ) {
                LoginTypeContent(uiState, onEvent)
            }
        }
        // The divider and the terms text appear only when there is at least one login option; with
        // an empty list the column ends after the options area.
        if (uiState.loginOptions.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = LocalSpacing.current.medium)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two boxes on either side of the label both have weight 1, so they split the
                // leftover width equally and keep the label centred between two thin lines.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(LocalSpacing.current.extraSmall)
                        .background(LocalAppColors.current.divider)
                ) {}
                Text(
                    text = context.getString(R.string.label_or).uppercase(),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = LocalSpacing.current.large,
                            top = 0.dp,
                            end = LocalSpacing.current.large,
                            bottom = 0.dp,
                        ),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.caption,
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(LocalSpacing.current.extraSmall)
                        .background(LocalAppColors.current.divider)
                ) {}
            }
            DrawClickableLinkText(
                Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = LocalSpacing.current.large),
                stringResource(R.string.login_module_confirm_to_terms_and_privacy_policy),
                uiState.termsLinks,
                LocalAppColors.current.textSecondary,
                if (uiState.isTermsHighlighted) {
                    LocalAppColors.current.textSecondary
                } else {
                    LocalAppColors.current.textPrimary
                },
                uiState.isTermsAccepted,
                remember(onEvent) { UrlClickHandler(onEvent) },
            )
        }
    }
}
