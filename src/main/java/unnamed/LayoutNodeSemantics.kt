/*
 * Finds semantics modifier nodes in a layout node's modifier chain, and searches upward through
 * layout parents. createSemanticsNode and findSemanticsModifier share one search: starting at the
 * chain head, they visit each node whose kind set has bit 8. They descend into delegating nodes
 * through their delegate lists, using a lazily created stack when several delegates match, and
 * stop at the first InputHandler that passes their test. createSemanticsNode accepts any handler
 * and wraps it, with the layout node's collapsed semantics, in a SemanticsNode.
 * findSemanticsModifier accepts only a handler whose isFocused is true.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode

/**
 * Creates a SemanticsNode for [layoutNode] from the first semantics modifier node in its chain.
 */
fun createSemanticsNode(
    layoutNode: LayoutNode,
    mergingSemanticsOfDescendants: Boolean
): SemanticsNode {
    // The head's aggregateChildKindSet covers the whole chain, so a chain without bit 8 anywhere
    // is skipped entirely.
    val head = layoutNode.nodes.head
    var semanticsModifier: InputHandler? = null
    // kind bit 8 marks semantics nodes
    if ((head.aggregateChildKindSet and 8) != 0) {
        var node: Modifier.Node? = head
        // The label lets a match found deep inside a delegate tree end the whole search at once.
        search@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var current: Modifier.Node? = node
                // The stack is created only when a delegating node has two or more matching
                // delegates, so the single-delegate path allocates nothing.
                var stack: ItemVector<Modifier.Node>? = null
                while (current != null) {
                    if (current is InputHandler) {
                        semanticsModifier = current
                        break@search
                    }
                    // Scan this node's delegate list, which is linked through child, for entries
                    // that carry bit 8.
                    if ((current.kindSet and 8) != 0 && current is DelegatingModifierNode) {
                        var delegate: Modifier.Node? = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                // The first match becomes current directly. From the second match
                                // on, the pending current and each further match are pushed.
                                // Example: matching delegates A, B and C make A current, then push
                                // A and B, then push C, giving a count of 3.
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ItemVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one match, that delegate is examined next without popping.
                        // With zero matches or several, fall through and take the next node from
                        // the stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Take the next pending node; the inner loop ends once this yields null.
                    current = NodeUtils.pop(stack)
                }
            }
            // Nothing after this node carries bit 8, so no later match is possible.
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    // Both !! operators throw if no InputHandler was found or the layout node has no collapsed
    // semantics, so only nodes known to carry semantics may be passed.
    return SemanticsNode(
        outerSemanticsNode = semanticsModifier!!.modifierNode(),
        mergingSemanticsOfDescendants = mergingSemanticsOfDescendants,
        layoutNode = layoutNode,
        unmergedConfig = layoutNode.collapsedSemantics!!
    )
}

/**
 * Returns the nearest ancestor of [layoutNode] for which [selector] returns true,
 * or `null` if there is none.
 */
fun findAncestor(
    layoutNode: LayoutNode,
    selector: (LayoutNode) -> Boolean
): LayoutNode? {
    // The search starts at the parent, so layoutNode itself is never tested. It walks to the root
    // and returns null if no node matches.
    var parent: LayoutNode? = layoutNode.parent
    while (parent != null) {
        if (selector(parent)) {
            return parent
        }
        parent = parent.parent
    }
    return null
}

/**
 * Returns the first focused semantics modifier node in the chain of [layoutNode], or `null`.
 */
fun findSemanticsModifier(layoutNode: LayoutNode): InputHandler? {
    // Uses the same walk as createSemanticsNode, but accepts only a focused handler.
    val head = layoutNode.nodes.head
    var semanticsModifier: InputHandler? = null
    // kind bit 8 marks semantics nodes
    if ((head.aggregateChildKindSet and 8) != 0) {
        var node: Modifier.Node? = head
        search@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var current: Modifier.Node? = node
                var stack: ItemVector<Modifier.Node>? = null
                while (current != null) {
                    if (current is InputHandler) {
                        // An unfocused handler is passed over, and the search goes on with the
                        // stack or the next node in the chain.
                        if (current.isFocused) {
                            semanticsModifier = current
                            break@search
                        }
                    } else if ((current.kindSet and 8) != 0 && current is DelegatingModifierNode) {
                        var delegate: Modifier.Node? = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = ItemVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = NodeUtils.pop(stack)
                }
            }
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    // This is null when no node in the chain carries bit 8 or no reachable handler is focused.
    return semanticsModifier
}
