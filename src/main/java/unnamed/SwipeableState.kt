package unnamed

import kotlin.math.abs

/**
 * Holds the settled value, pixel offset and anchors in Compose state, so readers recompose on
 * change.
 */
class SwipeableState<T : Any>(
    initialValue: T,
    private val animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    val confirmValueChange: (newValue: T) -> Boolean = { true },
    private val positionalThresholdFn: (Density, distance: Float) -> Float = SwipeableDefaults.PositionalThresholdFn,
    private val positionalThreshold: Float = SwipeableDefaults.PositionalThreshold
) {
    var density: Density? = null

    private val currentValueState: MutableState<T> = mutableStateOf(initialValue)

    /**
     * The value at which the state is currently settled.
     */
    val currentValue: T get() = currentValueState.value

    /**
     * The fraction of the progress going from [currentValue] to the target value, within [0f..1f]
     * bounds, or 1f if there is no distinct target.
     */
    val progressState: State<Float> = derivedStateOf {
        // Example: anchors 0 and 200, target 200 and offset 50 give 0.25. A null offset reads as
        // the start, giving 0.
        val a: Float = anchors[currentValue] ?: 0f
        val b: Float = anchors[targetValueState.value] ?: return@derivedStateOf 1f
        val distance = abs(b - a)
        // Equal anchors would divide by zero below, so progress is reported as complete.
        if (distance == 0f) return@derivedStateOf 1f
        val fraction = ((offset ?: a) - a) / (b - a)
        fraction.coerceIn(0f, 1f)
    }

    private val offsetState: MutableState<Float?> = mutableStateOf(null)

    val offsetDerived: State<Float?> = derivedStateOf { offsetState.value }

    /**
     * The current pixel offset, or null if it has not been initialized yet.
     */
    val offset: Float? get() = offsetState.value

    /**
     * The velocity of the running animation, reset to 0f once it ends.
     */
    private val velocityState: MutableState<Float> = mutableStateOf(0f)

    val isAnimatingState: State<Boolean> = derivedStateOf { pendingTargetState.value != null }

    /**
     * The value the running animation is heading to, or [currentValue] if nothing is animating.
     */
    val targetValueState: State<T> = derivedStateOf {
        pendingTargetState.value ?: currentValueState.value
    }

    /**
     * Target of the running animation, or null when no animation runs.
     */
    private val pendingTargetState: MutableState<T?> = mutableStateOf(null)

    // Drag deltas add onto the offset. An uninitialized offset starts from 0.
    private val mutex: ScopeRunner = SuspendingScopeRunner { delta: Float ->
        offsetState.value = (offsetState.value ?: 0f) + delta
    }

    /**
     * Anchors of the state: each value mapped to its offset in pixels.
     */
    private val anchorsState: MutableState<Map<T, Float>> = mutableStateOf(emptyMap())
    val anchors: Map<T, Float> get() = anchorsState.value

    /**
     * Animates to [targetValue] if it has an anchor, otherwise makes it the current value directly.
     * Once the animation ends, the current value becomes the anchor at the end offset.
     */
    suspend fun animateTo(targetValue: T, velocity: Float) {
        val targetOffset = anchors[targetValue]
        if (targetOffset != null) {
            try {
                mutex.mutate(MutatePriority.Default) {
                    pendingTargetState.value = targetValue
                    val from = offset ?: 0f
                    var to = from
                    animate(
                        from,
                        targetOffset,
                        velocity,
                        animationSpec
                    ) { new, newVelocity ->
                        offsetState.value = new
                        to = new
                        velocityState.value = newVelocity
                    }
                    velocityState.value = 0f
                }
            } finally {
                // This block runs even when the animation is cancelled, so the pending target is
                // always cleared.
                pendingTargetState.value = null
                val endOffset = requireOffset()
                // Settles on an anchor within half a pixel of the end offset. If none is that
                // close, the current value stays.
                val endValue =
                    anchors.entries.firstOrNull { (_, anchorOffset) -> abs(anchorOffset - endOffset) < 0.5f }?.key
                        ?: currentValue
                currentValueState.value = endValue
            }
        } else {
            // A value without an anchor is applied at once, with no animation.
            currentValueState.value = targetValue
        }
    }

    /**
     * Picks the value to settle at for the given [offset] and [velocity].
     */
    fun computeTarget(offset: Float, currentValue: T, velocity: Float): T {
        val anchors = anchors
        val currentAnchor = anchors[currentValue]
        val density = requireNotNull(this.density) {
            "SwipeableState did not have a density attached. Are you using " +
                "Modifier.swipeable with this=$this SwipeableState?"
        }
        // positionalThreshold, converted to pixels, is the velocity above which a swipe skips the
        // positional check.
        val velocityThresholdPx = density.toPx(positionalThreshold)
        // The current value is kept when it has no anchor or the offset rests exactly on it.
        return if (currentAnchor == offset || currentAnchor == null) {
            currentValue
        } else if (currentAnchor < offset) {
            if (velocity >= velocityThresholdPx) {
                closestAnchor(anchors, offset, true)
            } else {
                val upper = closestAnchor(anchors, offset, true)
                val distance = abs(anchors.getValue(upper) - currentAnchor)
                val relativeThreshold = abs(positionalThresholdFn(density, distance))
                // If positionalThresholdFn returns half the distance, anchors 0 and 100 give a
                // threshold of 50: offset 40 stays, and 60 moves on.
                val absoluteThreshold = abs(currentAnchor + relativeThreshold)
                if (offset < absoluteThreshold) currentValue else upper
            }
        } else {
            if (velocity <= -velocityThresholdPx) {
                closestAnchor(anchors, offset, false)
            } else {
                val lower = closestAnchor(anchors, offset, false)
                val distance = abs(currentAnchor - anchors.getValue(lower))
                val relativeThreshold = abs(positionalThresholdFn(density, distance))
                val absoluteThreshold = abs(currentAnchor - relativeThreshold)
                // Negative offsets are compared by magnitude against the threshold.
                if (offset < 0) {
                    if (abs(offset) < absoluteThreshold) currentValue else lower
                } else {
                    if (offset > absoluteThreshold) currentValue else lower
                }
            }
        }
    }

    // Throws IllegalStateException until the offset has been set.
    fun requireOffset(): Float = checkNotNull(offset) {
        "The offset was read before being initialized. Did you access the offset in a phase before " +
            "layout, like effects or composition?"
    }
}
