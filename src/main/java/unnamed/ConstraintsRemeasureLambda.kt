/*
 * Wraps a layout delegate and packed constraints as a callback that passes the constraints on.
 */
package unnamed

import androidx.compose.ui.node.LayoutNodeLayoutDelegate

class ConstraintsRemeasureLambda(
    private val delegate: LayoutNodeLayoutDelegate,
    private val constraints: Long
) : Function0<Unit> {
    override fun invoke() {
        delegate.a().N(constraints)
    }
}
