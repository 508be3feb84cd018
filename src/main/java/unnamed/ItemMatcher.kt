/*
 * A predicate that follows the key path from an item and checks what it reaches for a matching
 * flag; a null result from the path yields false.
 */
package unnamed

class ItemMatcher<P>(
    private val eq: PropertyQueries<P>,
    private val keys: List<String>,
    private val matchOn: (pattern: Any) -> Boolean,
    private val filter: (pattern: Any) -> Boolean
) : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean {
        return eq.resolvePath<P?>(p1 as P, keys)
            ?.let { eq.hasMatchingFlag(it, matchOn, filter, false) }
            ?: false
    }
}
