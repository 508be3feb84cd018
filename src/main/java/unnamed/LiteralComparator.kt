/*
 * Predicate that is true when PropertyQueries.getString for the item exactly equals the stored
 * literal.
 */
package unnamed

class LiteralComparator(private val propertyQueries: PropertyQueries<Any>, private val literal: String) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        return PropertyQueries.getString(propertyQueries, item) == literal
    }
}
