/*
 * Holds Compose-observable state: a per-instance enabled flag starting false and one shared
 * default StateValue.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

internal class ObservableStateHolder : StateHolder {
    @JvmField
    val enabled = mutableStateOf(false)
    companion object {
        @JvmField
        val DEFAULT_STATE = mutableStateOf(StateValue(0))
    }
}
