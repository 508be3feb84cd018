/*
 * Handles a child's bring-into-view request locally and also forwards it upward. The node
 * registers itself under the pointer-input handler key so that descendants find it. For each
 * request it runs two coroutines at once: one asks the responder to bring the child into view, and
 * the other passes the responder's adjusted rectangle to the next parent. The call returns only
 * after both coroutines finish.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BringIntoViewResponderNode(
    responder: BringIntoViewResponder
) : BringIntoViewChildNode(), BringIntoViewParent {

    var responder: BringIntoViewResponder = responder

    private val delegate: ModifierLocalMap = MapUtils.modifierLocalMapOf(PointerInputModifierKt.getPointerInputHandler() to this)

    override fun getDelegate(): ModifierLocalMap = delegate

    override suspend fun handlePointerInput(
        childCoordinates: TimeSource,
        boundsProvider: () -> FloatRect?
    ) {
        coroutineScope {
            // Child bounds moved into this node's coordinate space
            fun localRect(provider: () -> FloatRect?): FloatRect? {
                // Returns null when this node has no coordinates, when childCoordinates.isFinite()
                // is false, or when no bounds are given. The bounds are read again on every call.
                val coordinates = attachedCoordinates() ?: return null
                if (!childCoordinates.isFinite()) return null
                val rect = provider() ?: return null
                return rect.offset(coordinates.attach(childCoordinates, false).topLeftPacked())
            }

            launch {
                responder.bringChildIntoView {
                    localRect(boundsProvider)
                }
            }

            launch {
                val parentRect: () -> FloatRect? = {
                    localRect(boundsProvider)?.let {
                        responder.calculateRectForParent(it)
                    }
                }
                // Falls back to layoutHandler when no ancestor provides the key. The cast throws
                // if the result is not a BringIntoViewParent.
                val parent = (ActivityAdWrapper.getCurrent(this@BringIntoViewResponderNode, PointerInputModifierKt.getPointerInputHandler()) ?: layoutHandler) as BringIntoViewParent
                // If this node has no coordinates yet, the request stops here and is not
                // forwarded.
                val coordinates = attachedCoordinates() ?: return@launch
                parent.handlePointerInput(coordinates, parentRect)
            }
        }
    }
}
