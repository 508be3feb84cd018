package unnamed

/**
 * A lambda function that evaluates a predicate on a property within a [StringMapper].
 *
 * The property is read along [propertyPath], converted to a number through [propertyQueries]
 * and compared with [number] using [block]. A missing mapper, property or number yields false.
 *
 * @property propertyPath The path to the property within the nested structure.
 * @property propertyQueries Converts the retrieved property value to a number.
 * @property block The comparison operation to apply (e.g., `>`, `<`, `>=`).
 * @property number The number to compare the property value against.
 */
class PropertyPredicate(
    val propertyPath: List<String>,
    val propertyQueries: PropertyQueries<Any>,
    val block: Function2<Double, Double, Boolean>, // Comparison operation
    val number: Number // The number to compare the property value against
) : Function1<StringMapper?, Boolean> {

    override fun invoke(mapper: StringMapper?): Boolean {
        // A null mapper or an unresolved path yields false before any comparison runs.
        val propertyValue = mapper?.parseStrings(propertyPath) ?: return false
        // A property that gives no number also yields false.
        val doubleValue = propertyQueries.getDouble(propertyValue) ?: return false
        // The property value comes first. With block ">" and number 5, a value of 7.5 gives true.
        return block(doubleValue.toDouble(), number.toDouble())
    }
}
