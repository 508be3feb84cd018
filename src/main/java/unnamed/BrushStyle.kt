/*
 * Pairs a shader brush with an alpha and always reports Color.Unspecified as its color.
 */
package unnamed

internal data class BrushStyle(val value: ShaderBrush, override val alpha: Float) :
    BrushSpec {
    override val color: Long
        get() = Color.Unspecified
    override val brush: Brush
        get() = value
}
