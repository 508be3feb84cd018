/*
 * Composable factory producing a ColorState<Dp> from the enabled flag and states.
 */
package unnamed

import androidx.compose.runtime.Composable

interface PainterFactory {
    @Composable
    fun create(enabled: Boolean, states: StateProvider2): ColorState<Dp>
}
