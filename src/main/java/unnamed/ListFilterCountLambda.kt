/*
 * Counts the items under a property path that pass the filter, and turns the count into a result
 * through countMapper.
 */
package unnamed

class ListFilterCountLambda(
    private val path: List<String>,
    private val propertyQueries: PropertyQueries<Any>,
    private val filter: (Any) -> Boolean,
    private val countMapper: (Int) -> Any?
): (StringMapper<Any>) -> Any? {
    override fun invoke(it: StringMapper<Any>): Any? {
        val values = it.formatStrings(path)
        // A missing path value and a missing item count both give countMapper(0).
        if (values == null) return countMapper(0)
        val nodeCount = propertyQueries.accessor.readInteger(values) ?: return countMapper(0)
        // An index is dropped when its item is null or fails the filter; e.g. 5 items with 2 null
        // and 1 rejected give 2.
        val filteredCount = (0 until nodeCount).mapNotNull { index ->
            propertyQueries.accessor.withItemAt(values, index)?.takeIf { item -> filter(item) }
        }.size
        // If the mapper returns null for the count, it is called again with 0.
        return countMapper(filteredCount) ?: countMapper(0)
    }
}
