/*
 * A predicate that reads a long from the value and is true only when it is above a, with both
 * truncated to long; an unreadable value gives false.
 */
package unnamed

class NumberGreaterThanLambda(
    private val propertyQueries: PropertyQueries<Any>,
    private val a: Number
): (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        val number = propertyQueries.getLong(value)
        return number != null && number.toLong() > a.toLong()
    }
}
