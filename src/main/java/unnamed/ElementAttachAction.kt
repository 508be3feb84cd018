/*
 * Wraps an element and a node in a no-argument callback that casts the element to
 * DelegatableNode_androidKt and passes the node to its update.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ElementAttachAction(
    @JvmField val element: androidx.compose.ui.e.b,
    @JvmField val node: androidx.compose.ui.node.a_2
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        (element as DelegatableNode_androidKt).update(node)
    }
}
