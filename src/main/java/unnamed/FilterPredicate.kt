package unnamed

/**
 * Resolves [path] on the given object and checks a non-null result against
 * [matchPredicate] and [flagPredicate]; a null result does not match.
 */
class FilterPredicate(
    private val propertyQueries: PropertyQueries<Any?>,
    private val path: List<String>,
    private val matchPredicate: (Any?) -> Boolean,
    private val flagPredicate: (Any?) -> Boolean
) : (Any?) -> Boolean {
    override fun invoke(target: Any?): Boolean {
        val value: Any? = propertyQueries.resolvePath(target, path)
        // Both predicates are consulted only for non-null values, so they never receive null from
        // here.
        return if (value != null) propertyQueries.hasMatchingFlag(value, matchPredicate, flagPredicate, true) else false
    }
}
