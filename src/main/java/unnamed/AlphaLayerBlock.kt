/*
 * Reads the Float state each time the layer block runs and copies it into the layer's alpha.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Updates the [GraphicsLayerScope.alpha] of the layer.
 */
class AlphaLayerBlock(private val alphaDelegate: State<Float>) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = alphaDelegate.value
    }
}
