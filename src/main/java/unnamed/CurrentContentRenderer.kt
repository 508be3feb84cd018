/*
 * Wraps a State holding composable content in a lambda that reads the state's current value each
 * time it is invoked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

fun currentContentRenderer(
  currentContentDelegate: State<@Composable () -> Unit>
): @Composable () -> Unit = {
  currentContentDelegate.value.invoke()
}
