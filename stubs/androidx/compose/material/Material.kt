// Stands in for Compose Material 2 (androidx.compose.material:material 1.5/1.6, only its POM served by the
// registry here): the few composables and locals the app calls, handed on to the served Material 3 ones.
package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.material3.AlertDialog as M3AlertDialog
import androidx.compose.material3.CircularProgressIndicator as M3CircularProgressIndicator
import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.LocalTextStyle as M3LocalTextStyle
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold as M3Scaffold
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.material3.Text as M3Text

@RequiresOptIn(message = "This Material API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

/** The content colour is Material 3's own local, so what a Material 3 Surface provides is seen here too. */
val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor

val LocalContentAlpha: ProvidableCompositionLocal<Float> = compositionLocalOf { 1f }

/** The theme's main colours, read from the Material 3 colour scheme in force. */
class Colors(val primary: Color, val background: Color, val surface: Color, val error: Color) {
    val isLight: Boolean get() = background.luminance() > 0.5f
}

object MaterialTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = M3MaterialTheme.colorScheme.run { Colors(primary, background, surface, error) }
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = M3LocalTextStyle.current,
) {
    // An unspecified colour falls back to the style's, then to the content colour at the content alpha.
    val shown = color.takeOrElse { style.color.takeOrElse { LocalContentColor.current.copy(alpha = LocalContentAlpha.current) } }
    M3Text(text = text, modifier = modifier, color = shown, fontSize = fontSize, style = style)
}

private inline fun Color.takeOrElse(other: () -> Color): Color = if (this != Color.Unspecified) this else other()

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    color: Color = M3MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit,
) = M3Surface(modifier = modifier, color = color, content = content)

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = 4.dp,
) = M3CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)

@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) = M3Icon(painter = painter, contentDescription = contentDescription, modifier = modifier, tint = tint)

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) = M3AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = confirmButton,
    modifier = modifier,
    dismissButton = dismissButton,
    text = text,
)

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) = M3Scaffold(modifier = modifier, content = content)
