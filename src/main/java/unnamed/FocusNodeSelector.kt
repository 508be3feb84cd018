/*
 * Passes a focus target node to FocusUtils.selectNode and returns that result.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

object FocusNodeSelector : (FocusTargetNode) -> Any? {
    override fun invoke(node: FocusTargetNode): Any? = FocusUtils.selectNode(node)
}
