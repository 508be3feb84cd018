/*
 * Modifier node that runs its replaceable focusPropertiesScope block on each FocusProperties
 * passed to registerListener.
 */
package unnamed

import androidx.compose.ui.Modifier

private class FocusPropertiesNode(
    var focusPropertiesScope: FocusProperties.() -> Unit
) : Modifier.Node(), ListenerRegistrar {
    override fun registerListener(scope: FocusProperties) {
        focusPropertiesScope(scope)
    }
}
