package unnamed

/**
 * Creates a [TweenSpec] configured with the given duration, delay, and easing curve.
 *
 * @param durationMillis duration of the animation spec
 * @param delayMillis the amount of time in milliseconds that animation waits to start
 * @param easing the easing curve to be used with the animation
 */
class TweenSpec<T>(
    val durationMillis: Int = 300,
    val delayMillis: Int = 0,
    val easing: Easing = FastOutSlowInEasing
) : PagingDataOperator<T> {

    /**
     * The converter is ignored, and vectorize builds the same spec. Defaults are 300 ms with no
     * delay.
     */
    override fun <V : AnimationVector> derive(
        converter: TwoWayConverter<T, V>
    ): Dimensioned<V> =
        TweenAnimationSpec(durationMillis, delayMillis, easing)

    /**
     * All three parameters take part, so specs built from the same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TweenSpec<*> &&
            other.durationMillis == durationMillis &&
            other.delayMillis == delayMillis &&
            other.easing == easing
    }

    /**
     * Uses the same three fields as equals, so equal specs hash alike despite the different order.
     */
    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delayMillis
        return result
    }

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> =
        TweenAnimationSpec(durationMillis, delayMillis, easing)
}
