/*
 * Keeps one shared composable lambda in a companion object, empty until assigned.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class ComposableHolder {
    companion object {
        val instance: ComposableHolder? = null
        var contentLambda: @Composable () -> Unit = {}
    }
}
