/*
 * Holds mutable layer transform settings that start as identity: unit scale, full alpha, zero
 * offsets.
 */
package unnamed

import androidx.compose.ui.graphics.c

class LayerDefaults {
    var scaleX = 1f
    var scaleY = 1f
    var alpha = 1f // Opaque
    var translationX = 0f
    var translationY = 0f
    var shadowElevation = 0f // No shadow
    var rotationZ = 0f // No rotation
    var cameraDistance = 8f
    var ambientShadowColor = c.b
}
