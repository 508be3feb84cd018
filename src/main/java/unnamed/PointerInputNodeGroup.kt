/*
 * Holds a vector of pointer input child nodes and fans each dispatch out to every child in order.
 * Each dispatch returns true when any child returned true. After dispatchKeyEvent, children whose
 * node is detached are pruned. refreshNodes removes and resets children whose modifier node is no
 * longer attached, and recurses into the rest.
 */
package unnamed

internal open class PointerInputNodeGroup {
    /**
     * Starts with a 16-slot backing array and size 0; only the first size slots hold nodes.
     */
    val nodes: MutableNodeVector<PointerInputNode> = MutableNodeVector(arrayOfNulls<PointerInputNode>(16), 0)

    open fun dispatchChanges(
        changes: Map<PointerId, ObserverScope>,
        parentCoordinates: TimeSource,
        internalPointerEvent: InternalPointerEvent,
        isInBounds: Boolean
    ): Boolean {
        var isPropagationCancelled = false

        // Size is read once, so children added during this pass are not visited.
        val size = nodes.size
        if (size > 0) {
            val nodeArray = nodes.content
            var i = 0
            do {
                val node = nodeArray[i]
                // The child is called before the flag is checked, so every child receives the
                // changes even after an earlier one returned true. For example, results false,
                // true, false give true, and all three children are called.
                if (node.dispatchChanges(
                        changes = changes,
                        parentCoordinates = parentCoordinates,
                        internalPointerEvent = internalPointerEvent,
                        isInBounds = isInBounds
                    ) || isPropagationCancelled
                ) {
                    isPropagationCancelled = true
                } else isPropagationCancelled = isPropagationCancelled || false
            } while (++i < size)
        }
        return isPropagationCancelled
    }

    open fun dispatchSecondaryChanges(
        changes: Map<PointerId, ObserverScope>,
        parentCoordinates: TimeSource,
        internalPointerEvent: InternalPointerEvent,
        isInBounds: Boolean
    ): Boolean {
        var isPropagationCancelled = false

        val size = nodes.size
        if (size > 0) {
            val nodeArray = nodes.content
            var i = 0
            do {
                val node = nodeArray[i]
                // Uses the same pattern as dispatchChanges: every child is called and the results
                // are OR-ed.
                if (node.dispatchSecondaryChanges(
                        changes = changes,
                        parentCoordinates = parentCoordinates,
                        internalPointerEvent = internalPointerEvent,
                        isInBounds = isInBounds
                    ) || isPropagationCancelled
                ) {
                    isPropagationCancelled = true
                } else isPropagationCancelled = isPropagationCancelled || false
            } while (++i < size)
        }
        return isPropagationCancelled
    }

    open fun dispatchKeyEvent(event: InternalPointerEvent): Boolean {
        var isPropagationCancelled = false

        val size = nodes.size
        if (size > 0) {
            val nodeArray = nodes.content
            var i = 0
            do {
                val node = nodeArray[i]
                if (node.dispatchKeyEvent(event) || isPropagationCancelled) {
                    isPropagationCancelled = true
                } else isPropagationCancelled = isPropagationCancelled || false
            } while (++i < size)
        }
        // Children detached during dispatch are dropped before returning; the base removeDetached
        // does not read the event.
        removeDetached(event)
        return isPropagationCancelled
    }

    open fun removeDetached(internalPointerEvent: InternalPointerEvent?) {
        // Walks backwards so that removeAt does not shift unvisited entries; removed children are
        // not reset here.
        for (i in nodes.size - 1 downTo 0) {
            val node = nodes.content[i]
            if (node.node.isDetached) {
                nodes.removeAt(i)
            }
        }
    }

    fun refreshNodes() {
        var i = 0
        // The index advances only when a child is kept, because removeAt shifts the next child
        // into slot i, and the size is re-read on each pass.
        while (true) {
            val node = nodes
            if (i >= node.size) return

            val pointerInputNode = node.content[i]
            if (!pointerInputNode.modifierNode.isAttached) {
                node.removeAt(i)
                // The child is reset only after it has left the vector.
                pointerInputNode.reset()
            } else {
                pointerInputNode.refreshNodes()
                i++
            }
        }
    }

    /**
     * Resets every child but keeps all of them in the vector.
     */
    open fun reset() {
        val size = nodes.size
        if (size > 0) {
            val nodes = nodes.content
            var i = 0
            do {
                nodes[i].reset()
            } while (++i < size)
        }
    }
}
