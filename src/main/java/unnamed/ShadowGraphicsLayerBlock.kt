/*
 * Applies a fixed elevation, shape, clipping and shadow colors to a graphics layer whenever the
 * block is invoked.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class ShadowGraphicsLayerBlock(
    private val elevation: Dp,
    private val shape: Shape,
    private val clip: Boolean,
    private val ambientColor: Color,
    private val spotColor: Color
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Dp converts through the scope's density; for example, 4.dp at density 2 gives 8 pixels.
        scope.shadowElevation = scope.run { elevation.toPx() }
        scope.shape = shape
        scope.clip = clip
        scope.ambientShadowColor = ambientColor
        scope.spotShadowColor = spotColor
    }
}
