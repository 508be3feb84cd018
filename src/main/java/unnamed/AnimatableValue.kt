/*
 * Holds a value of type T that is animated and clamped as its vector form V, converted through
 * typeConverter. snapTo and animateTo both run their changes inside the same MutatorMutex at
 * default priority, so they never change the state at the same time. snapTo clears velocity and
 * frame time, clamps, then sets value and targetValue together. animateTo builds a
 * TargetBasedAnimation from the current value and runs it on internalState. isRunning and
 * targetValue are snapshot state that readers can observe.
 */
package unnamed

class AnimatableValue<T, V : AnimationVector>(
    initialValue: T,
    val typeConverter: TwoWayConverter<T, V>,
    private val visibilityThreshold: T,
    label: String
) {
    /**
     * Holds the current value, velocity vector and last frame time that snapTo, animateTo and
     * resetState read and write.
     */
    private val internalState = AnimationState(
        typeConverter = typeConverter,
        initialValue = initialValue
    )
    var isRunning: Boolean by mutableStateOf(false)
        private set

    var targetValue: T by mutableStateOf(initialValue)
        private set

    private val mutatorMutex = MutatorMutex()
    private val defaultAnimationSpec: SpringSpec<T> = SpringSpec(
        visibilityThreshold = visibilityThreshold
    )

    /**
     * Every component is negative infinity; clamp treats bounds still equal to these vectors as
     * unbounded and skips the conversion entirely.
     */
    private val lowerBound: V = createVector(initialValue, Float.NEGATIVE_INFINITY)

    private val upperBound: V = createVector(initialValue, Float.POSITIVE_INFINITY)

    private var minVector: V = lowerBound
    private var maxVector: V = upperBound

    val value: T
        get() = internalState.value

    // Converts the value to a vector and fills every component with the given number.
    fun createVector(value: T, fill: Float): V {
        val vector = typeConverter.convertToVector(value)
        for (i in 0 until vector.size) {
            vector.set(i, fill)
        }
        return vector
    }

    suspend fun snapTo(targetValue: T) {
        mutatorMutex.mutate(MutatePriority.Default) {
            resetState()
            val clamped = clamp(targetValue)
            internalState.value = clamped
            this@AnimatableValue.targetValue = clamped
        }
    }

    /**
     * Only components outside their range are coerced, and a new T is built only if at least one
     * changed. For example, with bounds 0 and 10, a component of 12 becomes 10, while 5 leaves the
     * original value returned as is.
     */
    private fun clamp(value: T): T {
        if (minVector != lowerBound || maxVector != upperBound) {
            val vector = typeConverter.convertToVector(value)
            var changed = false
            for (index in 0 until vector.size) {
                if (vector.get(index) < minVector.get(index) ||
                    vector.get(index) > maxVector.get(index)
                ) {
                    changed = true
                    vector.set(
                        index,
                        vector.get(index).coerceIn(
                            minVector.get(index),
                            maxVector.get(index)
                        )
                    )
                }
            }
            if (changed) {
                return typeConverter.convertFromVector(vector)
            }
        }
        return value
    }

    private fun resetState() {
        internalState.velocityVector.reset()
        // animateTo passes lastFrameTime as startTime, so after a snap the next animation starts
        // from Long.MIN_VALUE rather than a stale frame time.
        internalState.lastFrameTime = Long.MIN_VALUE
        isRunning = false
    }

    /**
     * The default initialVelocity is read from the velocity vector at call time, so a new
     * animation carries over the speed of the one it replaces.
     */
    suspend fun animateTo(
        targetValue: T,
        animationSpec: AnimationSpec<T> = defaultAnimationSpec,
        initialVelocity: T = typeConverter.convertFromVector(internalState.velocityVector),
        block: (AnimatableValue<T, V>.() -> Unit)? = null
    ): Any? {
        val startValue = value
        val animation = TargetBasedAnimation(
            animationSpec = animationSpec,
            initialValue = startValue,
            targetValue = targetValue,
            typeConverter = typeConverter,
            initialVelocityVector = typeConverter.convertToVector(initialVelocity)
        )
        // startValue, the animation and startTime are captured before the mutex is entered, so
        // they reflect the state at the moment of the call.
        val startTime = internalState.lastFrameTime

        return mutatorMutex.mutate(MutatePriority.Default) {
            isRunning = true
            this@AnimatableValue.targetValue = targetValue
            try {
                internalState.runAnimation(
                    animation = animation,
                    initialVelocity = initialVelocity,
                    startTime = startTime,
                    block = block
                )
            } finally {
                // Runs on normal completion, exception or cancellation alike, so isRunning cannot
                // stay true after runAnimation exits.
                isRunning = false
            }
        }
    }
}
