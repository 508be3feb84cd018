/*
 * Draws a clickable row with a text label and a small arrow, both switching between an expand form
 * and a collapse form according to uiState.isExpanded(). Clicks on the whole row go through one
 * handler built from onEvent. The label comes from resources through the passed Context and is
 * upper-cased unless uiState.noCaps() is true. Text and arrow both take the palette's accent
 * color.
 */
package unnamed

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R

@Composable
internal fun LazyItemScope.SeeMoreItemContent(
    onEvent: (UiEvent) -> Unit,
    uiState: UiState,
    ct: Context,
) {
    // Remembered per onEvent, so the click handler stays the same object across recompositions
    // until onEvent changes.
    val onClick = remember(onEvent) { seeMoreClickHandler(onEvent) }
    val clickable = Modifier.clickable(onClick = onClick)
    val nocaps = uiState.noCaps()
    // The expanded state shows the see_less string and the collapsed state shows see_more.
    // Kotlin's uppercase() is locale-invariant, so the casing does not follow the device language.
    val label: String =
        when (uiState.isExpanded()) {
            true -> {
                if (nocaps) ct.getString(R.string.see_less)
                else ct.getString(R.string.see_less).uppercase()
            }
            false -> {
                if (nocaps) ct.getString(R.string.see_more)
                else ct.getString(R.string.see_more).uppercase()
            }
        }

    Row(
        modifier = clickable,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = Dimensions.current.paddingVertical)
                .wrapContentSize(),
            color = Palette.current.accent,
            style = TextStyles.current.label,
        )

        // The arrow points up when expanded and down otherwise, matching the label.
        val icon =
            when (uiState.isExpanded()) {
                true -> painterResource(R.drawable.ic_arrow_up)
                else -> painterResource(R.drawable.ic_arrow_down)
            }
        val tint = Palette.current.accent

        // Tints the icon with SRC_IN, using BlendModeColorFilter where available
        val colorFilter =
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilter(tint.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(tint.toArgb(), PorterDuff.Mode.SRC_IN)
            }

        // The icon is fixed at 12dp with start padding only, and it uses the platform filter
        // chosen above, converted for Compose.
        Image(
            painter = icon,
            "",
            modifier = Modifier
                .padding(start = Dimensions.current.paddingStart, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .size(12.dp),
            colorFilter = colorFilter.asComposeColorFilter(),
        )
    }
}
