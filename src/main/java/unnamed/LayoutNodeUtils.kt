/*
 * Holds a unit-density constant and a helper that returns a layout node's owner or fails when the
 * node is detached.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.unit.Density

val DefaultSpringSpec = Density(1f)

/**
 * Throws IllegalStateException with this message when owner is null.
 */
internal fun LayoutNode.requireOwner(): Owner =
    checkNotNull(owner) { "LayoutNode should be attached to an owner" }
