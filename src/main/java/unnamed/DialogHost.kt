/*
 * Shows composable content in a DialogWrapper bound to the current view. Dialog builds one wrapper
 * per view and density and composes the content into its host view under the caller's composition.
 * The wrapper is shown when the effect enters and handed to DialogDisposable for leaving. After
 * each successful recomposition, the latest callback, properties and layout direction are pushed
 * into it.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics

@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    properties: SecurityPolicyConfig = SecurityPolicyConfig(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // Because wrappedContent reads this state, the wrapper always draws the latest content lambda
    // without being rebuilt.
    val currentContent by rememberUpdatedState(content)
    // Saved state keeps the id across recreation, so RandomUuidSupplier runs only on the first
    // composition.
    val id = rememberSaveable(init = RandomUuidSupplier)

    // The key holds only view and density, so changed callbacks, properties or direction reach the
    // existing wrapper through updateParameters below rather than by rebuilding it.
    val dialogWrapper = remember(view, density) {
        DialogWrapper(
            onDismissRequest = onDismissRequest,
            properties = properties,
            composeView = view,
            layoutDirection = layoutDirection,
            density = density,
            dialogId = id
        ).apply {
            hostView.setParentCompositionContext(parentComposition)
            val wrappedContent: @Composable () -> Unit = {
                ContentBox(Modifier.semantics(properties = DialogSemantics)) { currentContent() }
            }
            hostView.content = wrappedContent
            hostView.shouldCreateComposition = true
            hostView.createComposition()
        }
    }

    DisposableEffect(dialogWrapper) {
        dialogWrapper.show()
        DialogDisposable(dialogWrapper)
    }

    SideEffect {
        dialogWrapper.updateParameters(
            onDismissRequest = onDismissRequest,
            properties = properties,
            layoutDirection = layoutDirection
        )
    }
}

@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(content = content, modifier = modifier, measurePolicy = DialogContentMeasurePolicy)
}
