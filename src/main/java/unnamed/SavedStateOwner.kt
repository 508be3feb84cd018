/*
 * Extends jl2 by exposing the SavedStateRegistry used to save and restore state.
 */
package unnamed

import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : jl2 {
    val savedStateRegistry: SavedStateRegistry
}
