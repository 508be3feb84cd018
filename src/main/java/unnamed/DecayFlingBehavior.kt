/*
 * Decay fling animation driven by FlingCalculator's fling info and FlingSpline's curve. Each call
 * recomputes that info from the initial velocity, and position and velocity sample the spline at
 * elapsed time over duration.
 */
package unnamed

class DecayFlingBehavior(density: Density) : FlingBehavior {

    val decayFlingSpec = FlingCalculator(FlingDefaults.scrollFriction, density)

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        // Nanoseconds truncate to whole milliseconds; for example 250_000_000 ns is 250 ms, which
        // with a 500 ms duration gives percent 0.5. A zero duration jumps straight to the end.
        val time = playTimeNanos / 1_000_000
        val info = decayFlingSpec.computeFlingInfo(initialVelocity)
        val percent = (if (info.duration > 0) time.toFloat().div(info.duration) else 1f)
        return initialValue.plus(Math.signum(info.initialVelocity).times(info.distance).times(FlingSpline.flingPosition(percent).distanceCoefficient))
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val time = playTimeNanos / 1_000_000
        val info = decayFlingSpec.computeFlingInfo(initialVelocity)
        val percent = (if (info.duration > 0) time.toFloat().div(info.duration) else 1f)
        val distancePercent = FlingSpline.flingPosition(percent).velocityCoefficient
        // Spline coefficient times distance over duration gives units per millisecond, and
        // multiplying by 1000 gives units per second.
        return Math.signum(info.initialVelocity).times(distancePercent).times(info.distance).div(info.duration).times(1000f)
    }

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        // Seconds are exp(deceleration / (frictionRatio - 1)), then scaled to milliseconds and on
        // to nanoseconds.
        val durationMs = FlingFriction.frictionRatio.minus(1)
            .let(decayFlingSpec.computeDeceleration(initialVelocity).toDouble()::div)
            .let(Math::exp)
            .times(1000.0)
            .toLong()
        return durationMs * 1_000_000
    }

    override fun getStartVelocity() = 0f

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val deceleration = decayFlingSpec.computeDeceleration(initialVelocity)
        val ratio = FlingFriction.frictionRatio
        // Distance is friction times deceleration times exp(deceleration * ratio / (ratio - 1)),
        // signed by the initial velocity.
        val distance = ratio.div(ratio.minus(1))
            .let(deceleration.toDouble()::times)
            .let(Math::exp)
            .times(decayFlingSpec.let { it.flingFriction * it.deceleration })
            .toFloat()
        return initialValue.plus(Math.signum(initialVelocity).times(distance))
    }
}
