/*
 * Draws the wrapped content first, then draws a rounded rectangle from the given path and brush
 * over it.
 */
package unnamed

class RoundedRectDrawAction(
    private val roundedRectPath: PathBuilder,
    private val brush: Brush
) : Function1<ContextScope, Unit> {
    override fun invoke(context: ContextScope) {
        context.drawContent()
        RoundRectDrawer.drawRoundedRect(context, roundedRectPath, brush)
    }
}
