/*
 * A character span that sets the paint alpha and, once a color is set, applies a shader that the
 * brush creates for that color.
 */
package unnamed

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt

class BrushSpan(
    val brush: Brush,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
    
    var color: Color = Color.Unspecified
    
    var cachedShader: Pair<Color, Shader>? = null
    
    override fun updateDrawState(textPaint: TextPaint) {
        if (!alpha.isNaN()) {
            // The alpha is clamped to 0..1 and then scaled: 0.5 gives round(127.5) = 128, and 1.7
            // gives 255.
            textPaint.setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())
        }
        
        val color = color
        // When no color is set, only the alpha change applies.
        if (color == Color.Unspecified) {
            return
        }
        
        // Reuse the last shader while the color is unchanged
        val pair = cachedShader
        val shader: Shader = if (pair != null && pair.first == color) {
            pair.second
        } else {
            brush.createShader(color)
        }
        
        textPaint.setShader(shader)
        // Caching the color and shader together lets the next draw with the same color skip
        // createShader.
        cachedShader = color to shader
    }
    
}
