package unnamed

class PropertyLiteralMatcher(
    private val propertyPath: List<String>,
    private val propertyQueries: PropertyQueries,
    private val literal: String?
): (StringMapper?) -> Boolean {
    override fun invoke(it: StringMapper?): Boolean {
        // A null mapper or a null parsed value counts as no match.
        val itemValue = it?.parseStrings(propertyPath) ?: return false
        return propertyQueries.anyMatches(itemValue, LiteralComparator(propertyQueries, literal))
    }
}
