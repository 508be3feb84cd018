/*
 * Selector returning a semantics node's left edge in root coordinates.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsNode

internal object NodeWidthSelector :
    Function1<SemanticsNode, Float> {
    override fun invoke(node: SemanticsNode) = node.boundsInRoot.left
}
