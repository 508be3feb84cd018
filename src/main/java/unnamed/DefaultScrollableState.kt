/*
 * Turns one delta-consuming function into a scrollable state: scrollBy calls it directly, while
 * scroll runs a block under mutatorMutex with the given priority, hands it scrollScope, and keeps
 * scrollInProgressState true while the block runs. Both scroll directions are always reported as
 * available.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

/** Default implementation for [ScrollableState] interface that internally handles scrollBy
 * function and exposes all its states
 */
class DefaultScrollableState(
    @JvmField val scrollFunction: ((Float) -> Float)
) : ScrollableState {

    @JvmField
    val scrollScope: ScrollScope = object : ScrollScope {
        override fun scrollBy(pixels: Float): Float {
            // A NaN delta reports nothing consumed and never reaches scrollFunction through this
            // scope.
            if (pixels.isNaN()) return 0f
            return scrollFunction.invoke(pixels)
        }
    }

    @JvmField
    val mutatorMutex = MutatorMutex()

    @JvmField
    val scrollInProgressState = mutableStateOf(false)

    override fun scrollBy(pixels: Float): Float = scrollFunction.invoke(pixels)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        coroutineScope {
            mutatorMutex.mutateWith(scrollScope, scrollPriority) {
                scrollInProgressState.value = true
                try {
                    block()
                } finally {
                    // In finally, so the flag clears even when the block throws or is cancelled.
                    scrollInProgressState.value = false
                }
            }
        }
    }

    override val isScrollInProgress: Boolean
        get() = scrollInProgressState.value

    override val canScrollBackward: Boolean
        get() = true
    override val canScrollForward: Boolean
        get() = true
}
