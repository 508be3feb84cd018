/*
 * Declares how an animation over AnimationVector values reports its duration, value, velocity and
 * end velocity, each computed from initial value, target and initial velocity with play time in
 * nanoseconds, and whether it never ends.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * Animation spec that works on [AnimationVector] values.
 */
interface AnimationVectorSpec<V : AnimationVector> {
    fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long

    fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V

    fun isInfinite(): Boolean
}
