package unnamed

/** Predicate that is `true` when the property query result equals the expected value of [comparison]. */
class NotEqualPredicate(
    private val queries: PropertyQueries<Any>,
    private val comparison: PropertyCondition.ComparisonValue,
) : (Any?) -> Boolean {
    /**
     * The cast throws ClassCastException unless [comparison] is a NotEqualValue.
     */
    override fun invoke(propertyHolder: Any?): Boolean =
        queries.getBoolean(propertyHolder) == (comparison as PropertyCondition.ComparisonValue.NotEqualValue).expected
}
