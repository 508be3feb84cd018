/*
 * A predicate that is false for null; otherwise it passes the item and a FieldEqualsPredicate
 * built from queries and value to queries.anyMatches.
 */
package unnamed

class ValueMatcher(
    private val queries: PropertyQueries<Any>,
    private val value: String
) : (Any?) -> Boolean {
    override fun invoke(t: Any?): Boolean {
        return t?.let { queries.anyMatches(it, FieldEqualsPredicate(queries, value)) }
            ?: false
    }
}
