/*
 * Draws a painter as an icon box, tinted through a color filter and labelled for accessibility.
 * Tint defaults to the ambient content color at the ambient content alpha. Size falls back to 24
 * dp for painters without a usable intrinsic size.
 */
package unnamed

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor

val defaultIconModifier = Modifier.size(24.dp)

@Composable
fun PainterIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
    ) {
    // An unspecified tint means no filter. SRC_IN keeps the painter's alpha shape and fills it
    // with the tint, using BlendModeColorFilter on API 29 and above and PorterDuffColorFilter
    // below that.
    val colorFilter = if (tint == Color.Unspecified) null else {
        val filter: ColorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(tint.toArgb(), BlendMode.SRC_IN)
        } else {
            PorterDuffColorFilter(tint.toArgb(), PorterDuff.Mode.SRC_IN)
        }
        filter.asComposeColorFilter()
    }
    // With a null description, no semantics modifier is added and the node gets no Image role.
    val semantics = if (contentDescription != null) {
        Modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }

    // fall back to the default size when the painter has no usable intrinsic size
    val iconSize = if (painter.intrinsicSize == Size.Unspecified || (painter.intrinsicSize.width.isInfinite() && painter.intrinsicSize.height.isInfinite())) {
        defaultIconModifier
    } else {
        Modifier
    }

    // The caller's modifier comes before the fallback size, so a size it sets constrains the box
    // first and takes precedence.
    Box(modifier.then(iconSize).paint(
        painter,
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    ).then(semantics))
}
