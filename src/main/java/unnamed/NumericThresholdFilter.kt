/*
 * Accepts an input only when its property value, read as a double, is present and at most the
 * threshold.
 */
package unnamed

class NumericThresholdFilter(
    val accessor: PropertyQueries<Any?>,
    val threshold: Double,
) : (Any?) -> Boolean {
    override operator fun invoke(input: Any?): Boolean {
        val propertyValue = accessor.getDouble(input)
        return propertyValue != null && propertyValue.toDouble() <= threshold
    }
}
