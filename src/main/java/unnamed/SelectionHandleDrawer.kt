/*
 * Builds the cached draw step for a text selection handle. It makes the handle shape from half the
 * draw width and a colour filter that tints it. It then passes both, with the handle's side, the
 * text direction and the crossed flag, to SelectionHandleDrawBlock, which draws over the content.
 */
package unnamed

import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlin.jvm.internal.Lambda

internal class SelectionHandleDrawer(
    private val handleColor: Color,
    private val isStartHandle: Boolean,
    private val direction: ResolvedTextDirection,
    private val handlesCrossed: Boolean
) : Lambda<DrawResult>(1), (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        // cut is half the draw width; for example, a 48 px wide scope gives 24f.
        val cut = drawScope.size.width / 2f
        val handle = drawScope.handleShape(cut)
        // Tints the handle with the handle colour (SRC_IN)
        val colorFilter = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(handleColor.toArgb(), android.graphics.BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(handleColor.toArgb(), PorterDuff.Mode.SRC_IN)
            }
        ).asComposeColorFilter()
        // Because this runs in a CacheDrawScope, the shape and the filter are built once and
        // reused on every draw until the size or a read state changes.
        return drawScope.onDrawWithContent(
            SelectionHandleDrawBlock(
                isStartHandle,
                direction,
                handlesCrossed,
                handle,
                colorFilter
            )
        )
    }
}
