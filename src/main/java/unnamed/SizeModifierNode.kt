/*
 * Returns a SizeNodeState holding this node's weight and fill, reusing preState when it already is
 * one.
 */
package unnamed

class SizeModifierNode(
    var weight: Float,
    var fill: Boolean
) : androidx.compose.ui.e.c(), Updatable {

    override fun ScreenDensity.update(preState: Any?): Any? {
        return (if (preState is SizeNodeState) preState else SizeNodeState()).also {
            it.weight = weight
            it.fill = fill
        }
    }
}
