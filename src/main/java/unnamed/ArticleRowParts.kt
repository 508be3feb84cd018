package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R

/** The article rows' colours: the app's Compose palette ([LocalAppColors]), read as `theme.colors`. */
object theme {
    val colors: LoginColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}

/** The palette as the rows name it: counts and times in the secondary text colour, the brand colour the accent. */
val LoginColors.backgroundBrand: Color get() = textSecondary
val LoginColors.secondary: Color get() = textSecondary
val LoginColors.brand: LoginColors get() = this
val LoginColors.primary: Color get() = accent
val LoginColors.contentColor: Color get() = textPrimary
val LoginColors.isDark: Boolean get() = !isLight
val Palette = LocalAppColors
val DarkFlag = LocalAppColors
val LocalAppDimensions = LocalSpacing
val LoginSpacing.rowHeight: Dp get() = 32.dp

/** A footer's 16dp icon, its text and its action buttons. */
fun Modifier.footerIcon(): Modifier = padding(end = 4.dp).size(16.dp)
fun Modifier.footerText(): Modifier = wrapContentWidth()
fun Modifier.footerAction(): Modifier = fillMaxHeight()

/** The hype count's icon, tinted with the article's hype colour (a colour string) when it has one. */
@Composable
fun HypeIcon(tint: String?) = Image(
    painter = painterResource(id = R.drawable.ic_trend_16),
    contentDescription = null,
    modifier = Modifier.footerIcon(),
    colorFilter = tint?.let { ColorFilter.tint(Color(android.graphics.Color.parseColor(it))) }
)

/** A tappable box around an action's icon. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable () -> Unit) =
    Box(modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) { content() }

@Composable
fun ShareButton() = ArticlePreviews.shareButtonLambda()

/** The thin upright line between the share and bookmark buttons. */
@Composable
fun ArticleDivider() = Box(Modifier.width(1.dp).height(16.dp).background(theme.colors.outline))

/** The article list rows' gaps: the wider one on tablets, above the picture, around the footer. */
val LoginSpacing.wideSpacing: Dp get() = 24.dp
val LoginSpacing.imageTopSpacing: Dp get() = 4.dp
val LoginSpacing.contentSpacing: Dp get() = 8.dp

/** Whether the rows lay out for a wide screen: a tablet, as the app's [DeviceType] tells it. */
class DeviceInfo(val isWide: Boolean)

object LocalDeviceInfo {
    val current: DeviceInfo
        @Composable get() = DeviceInfo(DeviceType.isTablet(LocalContext.current))
}

/** A Compose list row: its footer item (the article), its labels and its picture. */
class ArticleHolderWrapper(
    val listItem: ArticleListItem2,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val showPlaceholder: Boolean = false,
    val placeholderLabel: String = ""
) {
    val holder: ArticleListItem2 get() = listItem
}

fun Modifier.itemClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** Stands where the category label would, for rows that have none. */
@Composable
fun PlaceholderText(label: String) =
    Text(label, color = theme.colors.secondary, style = LocalAppTypography.current.caption)

/** The row's category; a tap opens its list. */
@Composable
fun CategoryLabel(title: String, onClick: () -> Unit) =
    Text(title, Modifier.clickable(onClick = onClick), color = theme.colors.primary, style = LocalAppTypography.current.caption)

/** The line under a row. */
@Composable
fun ItemDivider(thickness: Dp) = Box(Modifier.fillMaxWidth().height(thickness).background(theme.colors.outline))
