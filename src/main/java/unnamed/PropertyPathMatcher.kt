package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Predicate that reads the strings at a property path from a StringMapper and reports whether any
 * of them satisfy compare under the given queries.
 */
private class PropertyPathMatcher(
    private val propertyPath: List<String>,
    private val queries: PropertyQueries<Any>,
    private val compare: (Any?) -> Boolean
) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        val string = (p1 as StringMapper?)?.parseStrings(propertyPath)
        // A null input or a null parse result gives false; an input that is not a StringMapper
        // throws ClassCastException.
        return p1 != null && string != null && PropertyQueries.anyMatches(
            queries,
            string,
            compare
        )
    }
}
