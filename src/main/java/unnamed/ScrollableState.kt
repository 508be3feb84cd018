/*
 * A scroll state contract: priority-guarded scroll blocks, direct scrollBy deltas returning a
 * Float, and progress and direction queries.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface ScrollableState {

    suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit)

    fun scrollBy(delta: Float): Float

    val isScrollInProgress: Boolean

    fun canScrollForward(): Boolean

    fun canScrollBackward(): Boolean
}
