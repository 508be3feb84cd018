package unnamed

import androidx.compose.ui.Modifier

/**
 * Globally enables or disables debug inspector info for modifiers.
 */
@JvmField
var isDebugInspectorInfoEnabled = false

/**
 * Default, empty inspector info block.
 */
@JvmField
val DefaultDebugInspectorInfo: InspectorProperties.() -> Unit = EmptyInspectorInfo

/**
 * Surrounds wrapped with the wrapper and its inner marker, so inspector info can cover exactly the
 * modifiers between them.
 */
fun Modifier.inspectable(
    inspectorInfo: InspectorProperties.() -> Unit,
    wrapped: Modifier
): Modifier {
    val modifier = InspectableWrapper(inspectorInfo)
    return this
        .then(modifier)
        .then(wrapped)
        .then(modifier.inner)
}
