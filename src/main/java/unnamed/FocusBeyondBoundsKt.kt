/*
 * Finds the closest FocusTargetNode above this node. It first walks the chain through b_6, then
 * moves level by level up LayoutNode ancestors through y(), checking bit 0x400 on each layout node
 * and each node, and it expands DelegatingModifierNode delegates with a stack. If that ancestor's
 * g1() equals this node's g1(), the function returns null. Otherwise it maps the direction to a
 * layout direction code and runs block through g1().layout, returning the result of block. It
 * returns null when g1() is null.
 */
package unnamed

import androidx.compose.ui.e
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

fun <T> FocusTargetNode.searchBeyondBounds(
    direction: Int,
    block: BeyondBoundsHandler.Scope.() -> T?,
): T? {
    val self = a_9
    // When self.e is false, check throws IllegalStateException before any walking starts.
    check(self.e) { "visitAncestors called on an unattached node" }
    var current: e.c? = self.b_6
    var layoutNode: LayoutNode? = requireLayoutNode(this)
    var ancestor: FocusTargetNode? = null

    // Walk up the hierarchy looking for the closest focus target ancestor.
    search@ while (layoutNode != null) {
        // When c_5 on this layout node lacks bit 0x400, none of its nodes are scanned, and the
        // walk moves straight to the next level.
        if ((layoutNode.a_26.b_4.c_5 and 0x400) != 0) {
            while (current != null) {
                if ((current.a and 0x400) != 0) {
                    var candidate: e.c? = current
                    // Holds the nodes still to visit when a candidate has more than one matching
                    // delegate. It is created only when first needed, with capacity 16.
                    var stack: ArrayVector<e.c>? = null
                    while (candidate != null) {
                        if (candidate is FocusTargetNode) {
                            ancestor = candidate
                            break@search
                        }
                        if ((candidate.a and 0x400) != 0 && candidate is DelegatingModifierNode) {
                            var delegate = candidate.delegate
                            var count = 0
                            // The first matching delegate becomes the next candidate. From the
                            // second match on, the pending candidate and every further match are
                            // pushed. With three matches, for example, d1, d2 and d3 are all on
                            // the stack and candidate ends up null.
                            while (delegate != null) {
                                if ((delegate.a and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ArrayVector(arrayOfNulls<e.c>(16), 0)
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.c_4
                            }
                            // A single matching delegate is visited directly.
                            if (count == 1) {
                                continue
                            }
                        }
                        // This runs for a candidate that is not delegating, or has zero or several
                        // matching delegates. popNode supplies the next pending node, and the
                        // inner loop ends when it yields null.
                        candidate = popNode(stack)
                    }
                }
                current = current.b_6
            }
        }
        // Once this level's chain is used up, the walk restarts from the a_26.a_9 of the layout
        // node returned by y(). It ends when y() returns null.
        layoutNode = layoutNode.y()
        current = layoutNode?.a_26?.a_9
    }

    // When no ancestor was found, the code goes on to the layout step.
    if (ancestor != null && ancestor.g1() == g1()) {
        return null
    }

    var result: T? = null
    val handler = g1()
    if (handler != null) {
        // Translate the focus direction into the layout direction.
        val layoutDirection = when {
            FocusDirections.isSame(direction, 5) -> 5
            FocusDirections.isSame(direction, 6) -> 6
            FocusDirections.isSame(direction, 3) -> 3
            FocusDirections.isSame(direction, 4) -> 4
            FocusDirections.isSame(direction, 1) -> 2
            FocusDirections.isSame(direction, 2) -> 1
            else -> error("Unsupported direction for beyond bounds layout")
        }
        // The value from block is passed back unchanged.
        result = handler.layout(layoutDirection, block)
    }
    return result
}
