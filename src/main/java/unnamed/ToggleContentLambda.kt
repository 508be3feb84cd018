package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class ToggleContentLambda(
    private val nodeState: NodeState,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val active = nodeState.expanded.value
        // Reusable group keyed by the node's active state; inactive content is deactivated, not removed
        currentComposer.startReusableGroup(207, active)
        // Passed to deactivateToEndGroup so it deactivates only when active just changed.
        val activeChanged = currentComposer.changed(active)
        if (active) {
            content()
        } else {
            currentComposer.deactivateToEndGroup(activeChanged)
        }
        // Both branches must reach this so the group always closes.
        currentComposer.endReusableGroup()
    }
}
