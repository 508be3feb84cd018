/*
 * A predicate that parses the value at the property path and checks it through anyMatches with a
 * LiteralComparator for the literal. A null mapper or a missing value gives false.
 */
package unnamed

class PropertyLiteralMatcher(
    private val propertyPath: List<String>,
    private val propertyQueries: PropertyQueries<Any>,
    private val literal: String?
): (StringMapper<Any>?) -> Boolean {
    override fun invoke(it: StringMapper<Any>?): Boolean {
        val itemValue = it?.parseStrings(propertyPath) ?: return false
        return propertyQueries.anyMatches(itemValue, LiteralComparator(propertyQueries, literal))
    }
}
