/*
 * Holds a text field decorator that draws the inner text field unchanged, adding nothing around
 * it.
 */
package unnamed

import androidx.compose.runtime.Composable

object TextFieldComposables {
    internal val innerTextFieldDecorator: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        @Composable { innerTextField -> innerTextField() }
}
