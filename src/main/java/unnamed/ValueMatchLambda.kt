/*
 * Tests whether the value, read as a Double, equals the value held by the comparison after casting
 * it to GreaterValue.
 */
package unnamed

class ValueMatchLambda(
    private val propertyQueries: PropertyQueries<Any>,
    private val comparison: QueryNode.Comparison
) : Function1<Any?, Boolean> {

    override fun invoke(o: Any?): Boolean = propertyQueries.getDouble(o) == (comparison as QueryNode.Comparison.GreaterValue).value
}
