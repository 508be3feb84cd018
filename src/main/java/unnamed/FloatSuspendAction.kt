/*
 * Contract for a suspend step that takes a Float inside a ScrollScope and returns a Float.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

interface FloatSuspendAction {
    suspend fun animateFloat(scrollScope: ScrollScope, f: Float): Float
}
