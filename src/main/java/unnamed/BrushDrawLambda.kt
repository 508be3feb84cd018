package unnamed

internal class BrushDrawLambda(
    val brush: Brush,
    val rectTopLeft: Long,
    val size: Long,
    val style: DrawStyle
) : (DrawScope) -> Unit {
    /**
     * Content is drawn first, so the rectangle is painted over it.
     */
    override fun invoke(scope: DrawScope) {
        scope.drawContent()
        // alpha, color filter and blend mode keep their defaults
        RoundRectDrawer.drawRect(scope, brush, rectTopLeft, size, style = style)
    }
}
