/*
 * Returns false when the queried value is missing. Both sides are compared as Long, so a threshold
 * of 2.9 acts as 2.
 */
package unnamed

class LessThanPredicate(private val queries: PropertyQueries<Any>, private val threshold: Number) : (Any?) -> Boolean {
    override operator fun invoke(data: Any?): Boolean {
        return when (val value = PropertyQueries.getLong(queries, data)) {
            null -> false
            else -> value.toLong() < this.threshold.toLong()
        }
    }
}
