/*
 * Routes only vertical drag deltas through scrollLimiter: upward ones before the child scrolls and
 * downward ones after it. The amount it returns is reported as consumed, and horizontal movement
 * is never consumed.
 */
package unnamed

/**
 * Nested scroll connection that hands vertical drags and flings to the pull-to-refresh
 * callbacks while [enabled] is set.
 */
internal class PullRefreshNestedScrollConnection(
    val scrollLimiter: (Float) -> Float,
    val flingAction: suspend (Float) -> Float,
    val enabled: Boolean
) : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (enabled) {
            when {
                // Downward drag left over by the child, such as pulling down at the top of a list,
                // goes to scrollLimiter.
                source == NestedScrollSource.Drag && available.y > 0 -> {
                    Offset(0f, scrollLimiter(available.y))
                }
                else -> Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (enabled) {
            when {
                // Upward drag (negative y) is offered to scrollLimiter before the child sees any
                // of it.
                source == NestedScrollSource.Drag && available.y < 0 -> {
                    Offset(0f, scrollLimiter(available.y))
                }
                else -> Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    /**
     * Fling velocity is passed to flingAction even when enabled is false, and only its y result is
     * reported as consumed.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity(0f, flingAction(available.y))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }
}
