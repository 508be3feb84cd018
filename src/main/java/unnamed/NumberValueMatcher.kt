/*
 * A predicate that reads a number along a property path and compares it with the target after
 * converting both to Long. Because of that conversion, a target of 2.9 matches a stored value of
 * 2.
 */
package unnamed

internal class NumberValueMatcher(
    private val queries: PropertyQueries<Any>,
    private val propertyPath: List<String>,
    private val target: Number
) : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean {
        val number = queries.getLongAt(propertyPath, o)
        return number != null && number.toLong() == target.toLong()
    }
}
