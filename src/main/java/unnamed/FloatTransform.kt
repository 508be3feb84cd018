package unnamed

/**
 * Has one abstract method, so a lambda can stand in for it.
 */
fun interface FloatTransform {

    /**
     * Transform the value and return the transformed result.
     */
    fun transform(value: Float): Float
}
