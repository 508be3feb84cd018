/*
 * Wraps a measure block so that calls repeating the last constraints and density return the stored
 * result instead of measuring again.
 */
package unnamed

internal class MemoizedDensityFunction(
    val measureBlock: Density.(Constraints) -> IntArrayPair
) : (Density, Constraints) -> IntArrayPair {
    var lastConstraints: Constraints = ConstraintsFactory.create(0, 0, 0, 0, 15)

    var cachedResult: IntArrayPair? = null

    /**
     * Starts at 0 but is compared only alongside a non-null cached result, so the first call
     * always runs measureBlock.
     */
    var lastDensity: Float = 0f

    /**
     * Calls [measureBlock], reusing the previous result while the constraints and the density
     * stay the same.
     */
    override fun invoke(density: Density, p2: Constraints): IntArrayPair {
        val previousResult = cachedResult
        return if (
            previousResult != null &&
                lastConstraints == p2 &&
                lastDensity == density.density
        ) {
            // Example: a second call with equal constraints and density 2.0 returns this object
            // without calling measureBlock.
            previousResult
        } else {
            lastConstraints = p2
            lastDensity = density.density
            val result = measureBlock.invoke(density, p2)
            cachedResult = result
            result
        }
    }
}
