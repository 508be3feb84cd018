package unnamed

/**
 * A Measurable that also reports its width and height as Int values.
 */
interface Dimensioned<V : AnimationVector> : Measurable {
    fun getWidth(): Int
    fun getHeight(): Int
}
