/*
 * Tests a StringMapper by reading the value at propertyPath and comparing it through outer's typed
 * conversion for the comparison kind. A null mapper gives false. NullValue matches when the parsed
 * value is null.
 */
package unnamed

class PropertyComparisonPredicate(
    val propertyPath: List<String>,
    val comparison: PropertyCondition.ComparisonValue,
    val outer: PropertyQueries<Any>
) : (StringMapper?) -> Boolean {
    override fun invoke(mapper: StringMapper?): Boolean {
        val source = mapper ?: return false
        val propertyValue = source.parseStrings(propertyPath)
        return when (this.comparison) {
            is PropertyCondition.ComparisonValue.EqualValue -> outer.getString(propertyValue) == comparison.value
            is PropertyCondition.ComparisonValue.GreaterValue -> outer.getDouble(propertyValue) == comparison.value
            is PropertyCondition.ComparisonValue.LessValue -> outer.getDouble(propertyValue) == comparison.value
            is PropertyCondition.ComparisonValue.NullValue -> propertyValue == null
            is PropertyCondition.ComparisonValue.NotEqualValue -> outer.getBoolean(propertyValue) == comparison.value
            else -> {
                // Any comparison kind not listed above ends here, and its text appears in the
                // message.
                throw IllegalArgumentException("invalid property type when comparing properties [" + comparison + "]")
            }
        }
    }
}
