/*
 * Declares a modifier element whose draw call receives a focus state.
 */
package unnamed

import androidx.compose.ui.e

interface DrawModifier : e.b {
    fun draw(focusState: FocusState)
}
