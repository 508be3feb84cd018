package unnamed

import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.ln

/**
 * Estimates the distance travelled and the time taken by a fling from its initial velocity.
 *
 * @param flingFriction The friction applied to the fling.
 * @param density The screen density used to derive the deceleration.
 */
class FlingCalculator(
    val flingFriction: Float,
    val density: ScreenDensity
) {
    // 386.0878 is gravity in inches per second squared, 160 the pixels per inch at density 1.
    val deceleration = density.density * 386.0878f * 160.0f * 0.84f

    /**
     * Computes the fling information starting from initial [velocity] and returns [FlingInfo]
     * that gives information about the final [FlingInfo.distance] the fling covers and the
     * [FlingInfo.duration] the fling takes.
     *
     * @param velocity The initial velocity of the fling (signed)
     */
    fun computeFlingInfo(velocity: Float) = FlingInfo(
        initialVelocity = velocity,
        distance = computeDeceleration(velocity).let {
            // exp undoes the ln from computeDeceleration, so distance is
            // friction·deceleration·(0.35·|v|/(friction·deceleration)) raised to
            // frictionRatio/(frictionRatio−1). The velocity sign is dropped, zero velocity makes
            // the ln negative infinity, and duration is exp in seconds times 1000, truncated to
            // milliseconds by toLong.
            flingFriction * deceleration * exp(
                (FlingFriction.frictionRatio / (FlingFriction.frictionRatio - 1.0)) * it
            )
        }.toFloat(),
        duration = exp(
            computeDeceleration(velocity) / (FlingFriction.frictionRatio - 1.0)
        ).times(1000.0).toLong()
    )

    /**
     * Given the input [velocity] this returns the amount of deceleration to apply on the fling
     * gesture.
     */
    fun computeDeceleration(velocity: Float) =
        ln((0.35f * velocity.absoluteValue).toDouble() / (flingFriction * deceleration))

    /**
     * Information related to the fling estimation.
     *
     * @property initialVelocity The initial velocity with which the fling operation is thrown
     * @property distance The final distance travelled by this fling operation.
     * @property duration The final time taken by this fling operation.
     */
    data class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long
    )
}
