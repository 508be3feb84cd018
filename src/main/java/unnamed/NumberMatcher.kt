/*
 * Predicate that is true when the value getLongAt finds at paths equals amount as a Long. A null
 * value never matches.
 */
package unnamed

class NumberMatcher(private val propertyQueries: PropertyQueries<Any>, private val paths: List<String>, private val amount: Number) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        return PropertyQueries.getLongAt(propertyQueries, paths, item)?.toLong() == amount.toLong()
    }
}
