package unnamed

/** Creates a predicate that returns `true` if a property query returns a number less than or equal to [threshold]. */
class LessOrEqualPredicate(
    private val queries: PropertyQueries<Any>,
    private val threshold: Number,
) : (Any?) -> Boolean {
    /**
     * A null result yields false; both sides truncate to Long, so threshold 2.9 acts as 2.
     */
    override fun invoke(propertyHolder: Any?): Boolean =
        queries.getLong(propertyHolder)?.let { it.toLong() <= threshold.toLong() } == true
}
