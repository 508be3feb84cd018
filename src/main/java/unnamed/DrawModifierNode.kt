/*
 * Runs onDraw first, then draws the content over it; the scope must be a CanvasDrawScopeWrapper.
 */
package unnamed

internal class DrawModifierNode(
    var onDraw: (DrawingScope) -> Unit
) : androidx.compose.ui.e.c(), DrawModifier2 {
    override fun draw(scope: DrawScope) {
        onDraw(scope)
        (scope as CanvasDrawScopeWrapper).drawContent()
    }

    override fun onLayoutChanged() {}
}
