package unnamed

import androidx.compose.ui.e.c

/**
 * Keeps the paths of pointer input nodes hit by each pointer.
 */
class PointerInputProcessor(
    val rootCoordinates: TimeSource
) {
    val hitPathTracker = PointerInputNodeGroup()

    /**
     * Matching children are reused while every earlier node matched; after the first miss, all
     * later nodes get new HitPathNodes.
     */
    fun dispatch(pointerId: Long, pointerInputNodes: List<c>) {
        var areAllNodesNew = true
        var parent = hitPathTracker
        pointerInputNodes.forEach { node ->
            parent = if (areAllNodesNew) {
                // Look for an existing child of the current parent for this node.
                var hitPathNode: HitPathNode? = null
                for (index in 0 until parent.nodes.size) {
                    val child = parent.nodes.content[index] as HitPathNode
                    if (child.node == node) {
                        hitPathNode = child
                        break
                    }
                }

                // A reused node is marked touched and gets the pointer id at most once.
                if (hitPathNode != null) {
                    hitPathNode.apply {
                        touched = true
                        if (!pointerIds.contains(PointerId(pointerId))) {
                            pointerIds.add(PointerId(pointerId))
                        }
                    }
                } else {
                    // Ran out of new nodes, so create a new hit path node.
                    areAllNodesNew = false
                    HitPathNode(node).apply {
                        pointerIds.add(PointerId(pointerId))
                        parent.nodes.add(this)
                    }
                }
            } else {
                // A node created just above has no children yet, so nothing is searched.
                HitPathNode(node).apply {
                    pointerIds.add(PointerId(pointerId))
                    parent.nodes.add(this)
                }
            }
        }
    }
}
