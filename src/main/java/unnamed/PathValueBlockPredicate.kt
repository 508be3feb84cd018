/*
 * Predicate that follows propertyPath into the data, reads the value found there as a double and
 * tests it against n with block.
 */
package unnamed

class PathValueBlockPredicate(
    private val queries: PropertyQueries<Any?>,
    private val propertyPath: List<String>,
    private val block: (Double, Double) -> Boolean,
    private val n: Number,
) : (Any?) -> Boolean {

    override fun invoke(data: Any?): Boolean {
        // A path that resolves to nothing makes the result false, and so does a value with no
        // double, so block never sees a missing value.
        val value = queries.resolvePath(data, propertyPath)
            ?: return false
        return queries.getDouble(value)?.let { block(it.toDouble(), n.toDouble()) } ?: false
    }
}
