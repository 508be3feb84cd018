package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import java.util.Locale
import unnamed.LoginUiEvent as UiEvent

/** The login screen's top bar: the close action (title) when visible, with an optional line under it. */
@Composable
fun CloseButton(subtitle: String, title: String, visible: Boolean, onIconClick: () -> Unit, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(LocalSpacing.current.medium), horizontalArrangement = Arrangement.End) {
        if (visible && subtitle.isNotEmpty()) {
            Text(subtitle, Modifier.weight(1f).clickable(onClick = onIconClick), color = LocalAppColors.current.textSecondary)
        }
        if (visible) {
            Text(title, Modifier.clickable(onClick = onClick), color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.button)
        }
    }
}

/** The logo over the screen's title and text (each left out while empty). */
@Composable
fun LogoHeader(logo: Int, contentDescription: String, title: String, content: String, modifier: Modifier = Modifier) {
    Column(Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.large), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(logo), contentDescription, modifier)
        if (title.isNotEmpty()) Text(title, color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.button)
        if (content.isNotEmpty()) Text(content, color = LocalAppColors.current.textSecondary, style = LocalAppTypography.current.caption)
    }
}

/** The e-mail sign-in form; its events reach the screen through EventMapper. */
@Composable
fun ExpandedLoginOptions(uiState: LoginUiState, onEvent: (UiEvent) -> Unit) {
    SignInForm(uiState.socialLinks.value.map { it to it }, false, uiState.isVisible, EventMapper(onEvent))
}

/** Slides the e-mail form in from above its own height. */
fun SlideInOffset(context: Context): (Int) -> Int = { height -> -height }

/** The row that shows the further sign-in options, or hides them again. */
@Composable
fun MoreOptionsItem(uiState: LoginUiState, onEvent: (UiEvent) -> Unit) {
    Text(
        stringResource(if (uiState.moreExpanded.value) R.string.login_fewer_options else R.string.login_more_options),
        Modifier.padding(LocalSpacing.current.medium).clickable { onEvent(UiEvent.ToggleMore) },
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.caption
    )
}

@Composable
fun FooterItem() {
    Spacer(Modifier.height(12.dp))
}

/** A filled button with its text; a disabled one ignores taps. */
@Composable
fun LoginButton(text: String, color: Color, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(LocalDimens.current.horizontal).background(if (enabled) color else color.copy(alpha = 0.4f))
            .clickable(enabled = enabled, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = LocalAppColors.current.screenBackground, style = LocalAppTypography.current.button)
    }
}

@Composable
fun AuthButton(text: String, shouldUpperCase: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier) {
        LoginButton(if (shouldUpperCase) text.uppercase(Locale.ROOT) else text, LocalAppColors.current.accent, true, onClick)
    }
}

/** A field label whose marks (the required "*") take their own colour. */
@Composable
fun requiredFieldLabel(text: String, markColor: Color, mark: String): AnnotatedString {
    val color = appColors().primaryText
    return buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = color), 0, text.length)
        var at = text.indexOf(mark)
        while (mark.isNotEmpty() && at >= 0) {
            addStyle(SpanStyle(color = markColor), at, at + mark.length)
            at = text.indexOf(mark, at + mark.length)
        }
    }
}

fun Modifier.formContainer(): Modifier = fillMaxWidth().padding(vertical = 12.dp)

@Composable
fun appColors(): LoginColors = LocalAppColors.current
