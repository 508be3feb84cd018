/*
 * Predicate that resolves propertyPath on the object, reads that result's string through queries,
 * and passes when it differs from expected.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PropertyValueFilter(
    private val queries: PropertyQueries<Any>,
    private val propertyPath: List<String>,
    private val expected: String,
) : Lambda(1), Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean =
        queries.getString((o as StringMapper?)?.parseStrings(propertyPath)) != expected
}
