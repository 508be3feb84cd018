package unnamed

/**
 * Describes an animation for values of type [T] that can be turned into a form working on
 * [AnimationVector]s.
 */
interface AnimationStateFactory<T> {

    /**
     * Creates the vector based form of this animation.
     *
     * @param converter Converter between value type [T] and [AnimationVector].
     */
    fun <V : AnimationVector> createState(
        converter: TwoWayConverter<T, V>
    ): AnimationState<V>
}
