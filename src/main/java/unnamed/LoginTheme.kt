package unnamed

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours of the login module's screens. */
data class LoginColors(
    val screenBackground: Color,
    val divider: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    val buttonTextColor: Color,
    val error: Color = Color(0xFFD32F2F),
) {
    val secondaryText: Color get() = textSecondary
    val primaryText: Color get() = textPrimary
    val bodyText: Color get() = textPrimary
    val background: Color get() = screenBackground
    val label: Color get() = textPrimary
    val outline: Color get() = divider
    val isLight: Boolean get() = screenBackground == Color.White
}

private val LightLoginColors = LoginColors(Color.White, Color(0xFFDDDDDD), Color.Black, Color(0xFF757575), Color.Black, Color.Black)
private val DarkLoginColors = LoginColors(Color.Black, Color(0xFF444444), Color.White, Color(0xFFAAAAAA), Color.White, Color.White)

/** Spacing and sizes of the login module's screens and buttons. */
data class LoginSpacing(
    val extraSmall: Dp = 1.dp,
    val xxSmall: Dp = 4.dp,
    val xSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val borderWidth: Dp = 1.dp,
    val medium: Dp = 12.dp,
    val large: Dp = 16.dp,
    val screenPadding: Dp = 24.dp,
    val itemSpacing: Dp = 12.dp,
    val dividerThickness: Dp = 1.dp,
    val textPadding: Dp = 12.dp,
    val horizontalPadding: Dp = 24.dp,
    val spacing: Dp = 12.dp,
    val dividerHeight: Dp = 1.dp,
    val horizontal: Dp = 48.dp,
    val vertical: Dp = 24.dp,
    val cornerRadius: Dp = 1.dp,
    val iconEnd: Dp = 8.dp,
    val smallSpacing: Dp = 8.dp,
    val mediumSpacing: Dp = 12.dp,
    val largeSpacing: Dp = 16.dp,
    val extraLargeSpacing: Dp = 24.dp,
)

/** Text styles of the login module's screens. */
data class LoginTypography(
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val headingXSmall: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val bodySmall: TextStyle = TextStyle(fontSize = 14.sp),
    val subtext: TextStyle = TextStyle(fontSize = 11.sp),
)

val LocalAppColors = staticCompositionLocalOf { LightLoginColors }
val LocalSpacing = staticCompositionLocalOf { LoginSpacing() }
val LocalDimens = LocalSpacing
val LocalAppTypography = staticCompositionLocalOf { LoginTypography() }
val LocalTypography = LocalAppTypography
val LocalThemeProvider = LocalAppColors
val LightHintColor = Color(0xFF9E9E9E)
val DarkHintColor = Color(0xFF757575)

val Colors.pageBackground: Color get() = if (isLight) LightLoginColors.screenBackground else DarkLoginColors.screenBackground
val Colors.divider: Color get() = if (isLight) LightLoginColors.divider else DarkLoginColors.divider
val Colors.hint: Color get() = if (isLight) LightLoginColors.textSecondary else DarkLoginColors.textSecondary
val Colors.accent: Color get() = if (isLight) LightLoginColors.accent else DarkLoginColors.accent
val Colors.loginButtonBorder: Color get() = divider
val Colors.loginButtonBackground: Color get() = pageBackground
val Colors.loginButtonText: Color get() = if (isLight) LightLoginColors.textPrimary else DarkLoginColors.textPrimary

/** Keeps the login screen out of the system bars. */
fun Modifier.screenInsetsPadding(): Modifier = safeDrawingPadding()

/** The login module's theme: its colours, light or dark, for the content. */
@Composable
fun LoginContainer(darkTheme: Boolean, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides if (darkTheme) DarkLoginColors else LightLoginColors, content = content)
}
