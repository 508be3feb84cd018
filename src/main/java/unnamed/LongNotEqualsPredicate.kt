/*
 * Predicate that is true when the data's long value differs from a; data without a long value
 * gives false, not true.
 */
package unnamed

class LongNotEqualsPredicate(private val queries: PropertyQueries<Any?>, private val a: Number) :
    (Any?) -> Boolean {

    override fun invoke(data: Any?): Boolean {
        return queries.getLong(data)?.let { it.toLong() != a.toLong() } ?: false
    }
}
