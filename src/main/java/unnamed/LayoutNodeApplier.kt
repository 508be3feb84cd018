package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * Applies composition changes to a tree of [LayoutNode]s.
 */
internal class LayoutNodeApplier(
    root: LayoutNode
) : AbstractApplier<LayoutNode>(root) {
    override fun onEndChanges() {
        // Runs once after each batch of changes, not after each single insert, move or remove.
        root.owner?.clearInvalidObservations()
    }

    /**
     * Children are attached here, bottom-up, so each node is complete before it joins its parent.
     */
    override fun insertBottomUp(index: Int, instance: LayoutNode) {
        current.insertAt(index, instance)
    }

    override fun insertTopDown(index: Int, instance: LayoutNode) {
        // ignored. we insert in bottom-up order in [insertBottomUp] above
    }

    override fun move(from: Int, to: Int, count: Int) {
        current.move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        current.removeAt(index, count)
    }

    override fun onClear() {
        // Clearing empties the root itself, not only the current node.
        root.removeAll()
    }
}
