/*
 * Orders focus target nodes. Nodes that are laid out sort before nodes that are not. Two laid-out
 * nodes on different layout nodes are ordered by the z value of the first ancestors where their
 * root-to-node chains differ. Nodes on the same layout node, and pairs where neither is laid out,
 * compare as equal.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import kotlin.math.min

object FocusTraversalComparator : Comparator<FocusTargetNode?> {

    /**
     * Builds the chain from the root down to the given node by inserting each parent at index 0,
     * so index 0 is always the root; a null node gives an empty vector.
     */
    fun collectAncestors(layoutNode: LayoutNode?): MutableNodeVector<LayoutNode> {
        val ancestors = MutableNodeVector<LayoutNode>(arrayOfNulls(16), 0)
        var current = layoutNode

        while (current != null) {
            ancestors.add(0, current)
            current = current.parent
        }
        return ancestors
    }

    override fun compare(lhs: FocusTargetNode?, rhs: FocusTargetNode?): Int {
        requireNotNull(lhs)
        requireNotNull(rhs)
        val lhsIsLaidOut = lhs.isLaidOut
        val rhsIsLaidOut = rhs.isLaidOut

        if (lhsIsLaidOut && rhsIsLaidOut) {
            val lhsLayoutNode = checkNotNull(lhs.coordinator?.layoutNode)
            val rhsLayoutNode = checkNotNull(rhs.coordinator?.layoutNode)

            if (lhsLayoutNode != rhsLayoutNode) {
                // Walk the hierarchy of the two LayoutNodes until we find the common ancestor.
                val lhsAncestors = collectAncestors(lhsLayoutNode)
                val rhsAncestors = collectAncestors(rhsLayoutNode)

                // Loop through the lists until we find a mis-match.
                val maxLoopIndex = min(lhsAncestors.size - 1, rhsAncestors.size - 1)
                for (index in 0..maxLoopIndex) {
                    if (lhsAncestors.content[index] != rhsAncestors.content[index]) {
                        // Order by the first ancestors that differ
                        return lhsAncestors.content[index]!!.z().compareTo(rhsAncestors.content[index]!!.z())
                    }
                }
                // Reached when every shared index matches, which happens when one layout node is
                // an ancestor of the other.
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
        } else if (lhsIsLaidOut) {
            return -1
        } else if (rhsIsLaidOut) {
            return 1
        }

        return 0
    }
}
