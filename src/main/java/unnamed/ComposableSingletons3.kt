/*
 * Holds four identical composable lambdas; each draws only the inner text field passed to it, with
 * nothing around it.
 */
package unnamed

import androidx.compose.runtime.Composable

/**
 * Composable singleton lambdas that only draw the given inner text field.
 */
@Suppress("FunctionName", "unused")
internal object ComposableSingletons3 {
    /**
     * Declared var, so any of the four can be reassigned later.
     */
    var lambda1: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }

    var lambda2: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }

    var lambda3: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }

    var lambda4: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField -> innerTextField() }
}
