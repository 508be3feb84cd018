/*
 * Modifier node that draws by running its stored onDraw lambda.
 */
package unnamed

import androidx.compose.ui.e

class DrawingNode(
    private var onDraw: DrawScope.() -> Unit
) : e.c(), DrawModifier2 {
    override fun DrawScope.draw() = onDraw()

    override fun onDetach() {}
}
