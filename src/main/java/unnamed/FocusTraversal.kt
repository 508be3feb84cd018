package unnamed

import androidx.compose.ui.focus.FocusStateImpl.Active
import androidx.compose.ui.focus.FocusStateImpl.ActiveParent
import androidx.compose.ui.focus.FocusStateImpl.Captured
import androidx.compose.ui.focus.FocusStateImpl.Inactive
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.visitChildren

/**
 * Returns this node when it is active or captured, the first active focus target below it when it
 * is an active parent, and null when it is inactive.
 */
fun FocusTargetNode.findActiveChild(): FocusTargetNode? {
    return when (focusState) {
        Active -> this
        ActiveParent -> {
            // The return inside the visitor ends the visit at the first subtree yielding a node,
            // so visit order decides which active child wins.
            node.visitChildren(Nodes.FocusTarget) { focusTarget ->
                focusTarget.findActiveChild()?.let { active -> return active }
            }
            // An active parent with no active node below it yields null.
            null
        }
        // A captured node counts as the focused node itself, like Active.
        Captured -> this
        Inactive -> null
    }
}

/**
 * Bounds of this node in root coordinates, or [Rect.Zero] when it has no coordinator.
 */
val FocusTargetNode.bounds: Rect
    get() = coordinator?.let { it.findRootCoordinates().localBoundingBoxOf(it, false) } ?: Rect.Zero

/**
 * Returns the first child focus target that is active, an active parent or captured, or null when
 * this node is not attached or has none.
 */
fun FocusTargetNode.findFocusedChild(): FocusTargetNode? {
    if (!node.isAttached) {
        return null
    }
    node.visitChildren(Nodes.FocusTarget) { focusTarget ->
        when (focusTarget.focusState) {
            // Unlike findActiveChild, this does not descend: an active-parent child is returned as
            // is.
            Active, ActiveParent, Captured -> return focusTarget
            else -> Unit
        }
    }
    return null
}

/**
 * Whether the layout node of this node's coordinator is attached and placed.
 */
val FocusTargetNode.isAttachedAndPlaced: Boolean
    get() = coordinator?.layoutNode?.isAttached == true && coordinator?.layoutNode?.isPlaced == true
