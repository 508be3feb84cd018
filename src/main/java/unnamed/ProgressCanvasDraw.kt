/*
 * Fills the drawing scope with one colored rectangle whose alpha is the progress fraction, read
 * again on each draw.
 */
package unnamed

class ProgressCanvasDraw(
    private val color: Long,
    private val fraction: () -> Float
): (DrawingScope) -> Unit {
    override fun invoke(scope: DrawingScope) {
        scope.drawRect(
            color = color,
            alpha = fraction()
        )
    }
}
