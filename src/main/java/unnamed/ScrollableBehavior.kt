/*
 * Contract for a scrollable: report whether a scroll is running, and fling from a Long velocity
 * through an onFling callback. It also applies a delta with a source code through performScroll,
 * returning a Long, and supplies a modifier of type e.
 */
package unnamed

import androidx.compose.ui.e

interface ScrollableBehavior {

    val isScrollInProgress: Boolean

    suspend fun performFling(
        initialVelocity: Long,
        onFling: suspend (FlingVelocity) -> FlingVelocity
    )

    fun scroll(
        delta: Long,
        source: Int,
        performScroll: (OffsetValue) -> OffsetValue
    ): Long

    fun getModifier(): e
}
