/*
 * Models a damped spring animation for floats. Construction checks the damping ratio and stores
 * the square root of stiffness in a shared Spring. Value and velocity queries convert play time to
 * whole milliseconds, point that Spring at the target, and read one half of the Long it returns.
 * getDurationNanos solves the spring equation in closed form for each damping regime, with
 * displacement measured in units of visibilityThreshold, and refines the settle time with Newton's
 * method. targetPosition is overwritten on every value or velocity query, so the Spring keeps the
 * last target passed in.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

class DampedSpringSpec(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    val visibilityThreshold: Float = 0.01f
) : FloatSpring {

    val spring = Spring(1.0f).apply {
        if (dampingRatio < 0.0f) {
            throw IllegalArgumentException("Damping ratio must be non-negative")
        }
        this.dampingRatio = dampingRatio
        initialized = false
        if ((this.stiffness * this.stiffness).toFloat() <= 0.0f) {
            throw IllegalArgumentException("Spring stiffness constant must be positive.")
        }
        // The spring keeps sqrt(stiffness), its natural frequency; with the default 1500 this is
        // about 38.73, and getDurationNanos squares it back.
        this.stiffness = sqrt(stiffness.toDouble())
        initialized = false
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates to whole milliseconds, so 1_999_999 ns becomes 1 ms.
        val playTime = playTimeNanos / 1_000_000
        spring.targetPosition = targetValue
        // updateValues packs two floats into one Long; the low 32 bits are read here as the
        // position, and getVelocityFromNanos reads the high 32 bits as the velocity.
        return Float.fromBits((spring.updateValues(initialValue, initialVelocity, playTime) and 0xffffffffL).toInt())
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTime = playTimeNanos / 1_000_000
        spring.targetPosition = targetValue
        return Float.fromBits((spring.updateValues(initialValue, initialVelocity, playTime) shr 32).toInt())
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        val naturalFreq = spring.stiffness
        val damping = spring.dampingRatio.toDouble()
        val stiffnessValue = (naturalFreq * naturalFreq).toFloat().toDouble()
        // Velocity and displacement are scaled by visibilityThreshold, so the solver looks for
        // where the remaining displacement reaches 1 unit; e.g. going from 0 to 100 with threshold
        // 0.01 gives a displacement of -10000.
        var velocity = (initialVelocity / visibilityThreshold).toDouble()
        val displacement = ((initialValue - targetValue) / visibilityThreshold).toDouble()

        // roots of the characteristic equation: (-c ± sqrt(c² - 4k)) / 2
        val dampingCoefficient = damping * 2.0 * sqrt(stiffnessValue)
        // With the defaults (ratio 1, stiffness 1500), c is about 77.46 and the discriminant is
        // near 0, so both roots are about -38.73.
        val discriminant = dampingCoefficient * dampingCoefficient - stiffnessValue * 4.0
        val negatedCoefficient = -dampingCoefficient
        val firstRoot = complexSqrt(discriminant)
        // firstRoot becomes (-c + sqrt(disc)) / 2; secondRoot below negates the same square root
        // to get (-c - sqrt(disc)) / 2.
        firstRoot.real = (firstRoot.real + negatedCoefficient) * 0.5
        firstRoot.imaginary *= 0.5
        val secondRoot = complexSqrt(discriminant)
        // delta is the threshold in scaled units; Newton solves x(t) + delta = 0, so delta 1 seeks
        // the overshoot crossing x = -1 and delta -1 seeks x = +1.
        var delta = 1.0
        secondRoot.real = secondRoot.real * -1
        secondRoot.imaginary *= -1
        secondRoot.real = (secondRoot.real + negatedCoefficient) * 0.5
        secondRoot.imaginary = secondRoot.imaginary * 0.5

        val durationMillis: Long
        if (displacement == 0.0 && velocity == 0.0) {
            durationMillis = 0L
        } else {
            // Flipping velocity along with the displacement sign lets the rest of the method work
            // with a positive displacement.
            if (displacement < 0.0) {
                velocity = -velocity
            }
            val absDisplacement = abs(displacement)
            var time: Double
            if (damping > 1.0) {
                // over-damped
                val r1 = firstRoot.real
                val r2 = secondRoot.real
                val rootDifference = r1 - r2
                // c1 and c2 fit x(t) = c1·e^(r1·t) + c2·e^(r2·t) to x(0) = absDisplacement and
                // x'(0) = velocity.
                val c2 = (r1 * absDisplacement - velocity) / rootDifference
                val c1 = absDisplacement - c2
                // Each estimate is the time when one exponential term alone decays to delta; the
                // larger finite one is kept.
                time = ln(abs(delta / c1)) / r1
                val secondEstimate = ln(abs(delta / c2)) / r2
                if (!time.isFinite()) {
                    time = secondEstimate
                } else if (secondEstimate.isFinite()) {
                    time = max(time, secondEstimate)
                }
                val c1r1 = c1 * r1
                // This is where x'(t) = 0; with no such time after the start the curve never
                // turns, so delta flips and the search seeks x = +1.
                val inflectionTime = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
                if (inflectionTime.isNaN() || inflectionTime <= 0.0) {
                    delta = -delta
                } else if (inflectionTime > 0.0 &&
                    -(exp(inflectionTime * r2) * c2 + exp(r1 * inflectionTime) * c1) < delta
                ) {
                    // Here the turning point stays above -1, so the search seeks x = +1 instead,
                    // starting from 0 when c2 > 0 and c1 < 0.
                    if (c2 > 0.0 && c1 < 0.0) {
                        time = 0.0
                    }
                    delta = -delta
                } else {
                    // Otherwise the curve overshoots past -1, and Newton starts from the
                    // inflection point, where x''(t) = 0.
                    time = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDifference
                }
                val c1r1Exp = exp(r1 * time) * c1r1
                val c2r2 = c2 * r2
                // Newton's method, unless already at the extremum
                if (!(abs(exp(r2 * time) * c2r2 + c1r1Exp) < 0.0001)) {
                    var iterations = 0
                    var change = Double.MAX_VALUE
                    // Each step takes t - (x(t) + delta) / x'(t) and stops once a step is under
                    // 0.001 s or after 100 steps.
                    while (change > 0.001 && iterations < 100) {
                        iterations++
                        val r1t = r1 * time
                        val firstTerm = exp(r1t) * c1
                        val r2t = r2 * time
                        val position = exp(r2t) * c2 + firstTerm + delta
                        val firstDerivative = exp(r1t) * c1r1
                        val next = time - position / (exp(r2t) * c2r2 + firstDerivative)
                        change = abs(time - next)
                        time = next
                    }
                }
            } else if (damping < 1.0) {
                // under-damped
                val r = firstRoot.real
                // For x(t) = e^(r·t)(D·cos ωt + c2·sin ωt), with ω the first root's imaginary
                // part, c2 matches the start velocity; the time is when the envelope
                // e^(r·t)·sqrt(c2² + D²) falls to delta.
                val c2 = (velocity - r * absDisplacement) / firstRoot.imaginary
                time = ln(delta / sqrt(c2 * c2 + absDisplacement * absDisplacement)) / r
            } else {
                // critically damped
                val r = firstRoot.real
                val rDisplacement = r * absDisplacement
                // Critical damping fits x(t) = (absDisplacement + c2·t)·e^(r·t), so c2 = velocity
                // - r·absDisplacement.
                val c2 = velocity - rDisplacement
                time = ln(abs(delta / absDisplacement)) / r
                val logTerm = ln(abs(delta / c2))
                // Six fixed-point passes of u = ln(delta/c2) - ln(u/r) approximate u = r·t for
                // c2·t·e^(r·t) = delta.
                var estimate = logTerm
                for (i in 0 until 6) {
                    estimate = logTerm - ln(abs(estimate / r))
                }
                val secondEstimate = estimate / r
                if (!time.isFinite()) {
                    time = secondEstimate
                } else if (secondEstimate.isFinite()) {
                    time = max(time, secondEstimate)
                }
                // This is the time where x'(t) = 0, and inflectionValue is x at that time.
                val inflectionTime = -(rDisplacement + c2) / (r * c2)
                val rInflection = r * inflectionTime
                val inflectionValue =
                    exp(rInflection) * (c2 * inflectionTime) + exp(rInflection) * absDisplacement
                if (inflectionTime.isNaN() || inflectionTime <= 0.0) {
                    delta = -delta
                } else if (inflectionTime > 0.0 && -inflectionValue < delta) {
                    if (c2 < 0.0 && absDisplacement > 0.0) {
                        time = 0.0
                    }
                    delta = -delta
                } else {
                    // Newton starts from the inflection point, where x''(t) = 0.
                    time = -(2.0 / r) - absDisplacement / c2
                }
                var iterations = 0
                var change = Double.MAX_VALUE
                // Unlike the over-damped case, Newton always runs here, using x'(t) = e^(r·t)((1 +
                // r·t)·c2 + r·absDisplacement).
                while (change > 0.001 && iterations < 100) {
                    iterations++
                    val rt = r * time
                    val next = time -
                        (exp(rt) * (c2 * time + absDisplacement) + delta) /
                        (exp(rt) * ((1 + rt) * c2 + rDisplacement))
                    change = abs(time - next)
                    time = next
                }
            }
            // Seconds are truncated to whole milliseconds before conversion, so the result is
            // always a multiple of 1_000_000 ns.
            durationMillis = (time * 1000.0).toLong()
        }
        return durationMillis * 1_000_000L
    }

    /**
     * The converter is not used; the vectorized form just wraps this spec.
     */
    override fun vectorize(converter: TwoWayConverter<Float, *>): VectorizedSpring<Float> =
        VectorizedSpring(this)

    override fun getVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float = 0.0f
}
