/*
 * Pulls a float value back to zero with a default spring, stepping once per frame of the
 * coroutine's frame clock and passing each frame's change to the caller. Value, velocity and last
 * frame time live in fields shared by the per-frame actions. Each frame restarts the spring from
 * the current value with the carried velocity. animateToZero refuses to start while a previous run
 * is active. A zero motion duration scale makes the spring reach its end in a single frame.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.roundToLong

internal class UpdatableAnimationState {
    var value: Float = 0f
    var isAnimating: Boolean = false
    /**
     * Long.MIN_VALUE means no frame has been seen yet, so the first frame measures a playtime of
     * zero.
     */
    var lastFrameTimeNanos: Long = Long.MIN_VALUE
    var velocityVector: AnimationVector1D = zeroVector

    // Animates [value] to zero, reporting each change through beforeFrame and calling afterFrame after every frame
    suspend fun animateToZero(
        beforeFrame: (value: Float) -> Unit,
        afterFrame: () -> Unit
    ) {
        // A second concurrent run would share value and velocity, so it fails here with
        // IllegalStateException.
        check(!isAnimating)

        // With no scale in the context, animation runs at normal speed.
        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
        isAnimating = true
        try {
            do {
                // A value within 0.01 of zero ends the spring phase; the remainder is snapped
                // below.
                if (abs(value) < 0.01f) break
                coroutineContext.monotonicFrameClock.withFrameNanos(
                    AnimationFrameAction(
                        durationScale,
                        beforeFrame
                    )
                )
                afterFrame()
            } while (durationScale != 0f)
            // This sets value to exactly zero, whatever the spring left over.
            if (abs(value) != 0f) {
                coroutineContext.monotonicFrameClock.withFrameNanos(ResetOffsetAction(beforeFrame))
                afterFrame()
            }
        } finally {
            // Resetting in finally means a cancelled run still leaves the next call starting
            // without stale time or velocity.
            lastFrameTimeNanos = Long.MIN_VALUE
            velocityVector = zeroVector
            isAnimating = false
        }
    }

    inner class ResetOffsetAction(
        private val beforeFrame: (value: Float) -> Unit
    ) : Function1<Number, Unit> {
        override fun invoke(p1: Number) {
            p1.toLong()
            // The whole remaining value is reported as the final frame's change.
            val prevValue = value
            value = 0f
            beforeFrame(prevValue)
        }
    }

    inner class AnimationFrameAction(
        private val animationScale: Float,
        private val beforeFrame: (value: Float) -> Unit
    ) : Function1<Number, Unit> {
        override fun invoke(p1: Number) {
            val frameTimeNanos = p1.toLong()
            if (lastFrameTimeNanos == Long.MIN_VALUE) {
                lastFrameTimeNanos = frameTimeNanos
            }
            val vectorValue = AnimationVector1D(value)
            // Playtime is the scaled gap since the previous frame; for example, frames 16 ms apart
            // at scale 2 give 8 ms.
            val playtimeNanos = if (animationScale == 0f) {
                animationSpec.getDurationNanos(AnimationVector1D(value), zeroVector, velocityVector)
            } else {
                ((frameTimeNanos - lastFrameTimeNanos) / animationScale).roundToLong()
            }
            val newValue = animationSpec.getValueFromNanos(playtimeNanos, vectorValue, zeroVector,
                    velocityVector).value
            velocityVector = animationSpec.getVelocityFromNanos(playtimeNanos, vectorValue, zeroVector,
                velocityVector)
            lastFrameTimeNanos = frameTimeNanos
            // The change is old minus new, so moving from 10 to 7 reports 3.
            val delta = value - newValue
            value = newValue
            beforeFrame(delta)
        }
    }

    companion object {
        private val zeroVector = AnimationVector1D(0f)
        /**
         * A spring with default damping and stiffness, vectorized for a single float dimension.
         */
        private val animationSpec = spring<Float>()
            .vectorize(Float.VectorConverter)
    }
}
