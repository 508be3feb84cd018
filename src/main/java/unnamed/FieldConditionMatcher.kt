/*
 * Tests one value against a single PropertyCondition.ComparisonValue. Because the class implements
 * (Any?) -> Boolean, it can be passed directly as a predicate. Each condition subtype chooses how
 * propertyQueries reads the value before comparing, and NullValue checks the raw value without
 * querying.
 */
package unnamed

class FieldConditionMatcher(
    private val condition: PropertyCondition.ComparisonValue,
    private val propertyQueries: PropertyQueries<Any?>
) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return when (condition) {
            is PropertyCondition.ComparisonValue.EqualValue ->
                propertyQueries.getString(value) == condition.value
            is PropertyCondition.ComparisonValue.LessValue ->
                propertyQueries.getDouble(value) == condition.value
            is PropertyCondition.ComparisonValue.GreaterValue ->
                propertyQueries.getDouble(value) == condition.value
            is PropertyCondition.ComparisonValue.NotEqualValue ->
                propertyQueries.getBoolean(value) == condition.value
            is PropertyCondition.ComparisonValue.NullValue -> value == null
        }
    }
}
