/*
 * True when the long read at the "time" path equals number.toLong(). A null read never matches.
 */
package unnamed

class NumberEqualsPredicate(private val owner: PropertyQueries<Any?>, private val number: Number) :
    (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean =
        PropertyQueries.getLong(owner, value) == number.toLong()
}
