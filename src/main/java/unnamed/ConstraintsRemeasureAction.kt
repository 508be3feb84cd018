/*
 * Invoking this action measures the outer coordinator's lookahead delegate with fixed constraints;
 * a null lookahead delegate makes the !! throw.
 */
package unnamed

import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.unit.Constraints

class ConstraintsRemeasureAction(
    private val delegate: LayoutNodeLayoutDelegate,
    private val constraints: Constraints
) : () -> Unit {
    override fun invoke() {
        delegate.outerCoordinator.lookaheadDelegate!!.measure(constraints)
    }
}
