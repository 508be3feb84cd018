/*
 * Predicate that is true when the data's string equals r; data with no string value gives false,
 * even when r is null.
 */
package unnamed

class StringEqualsPredicate(private val queries: PropertyQueries<Any?>, private val r: String?) :
    (Any?) -> Boolean {

    override fun invoke(data: Any?): Boolean {
        return queries.getString(data)?.let { it == r } ?: false
    }
}
