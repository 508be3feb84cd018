/*
 * A predicate that reads the value at a property path, converts it with getString, and compares
 * the result with the expected string.
 */
package unnamed

internal class PropertyValueMatcher(
    private val queries: PropertyQueries<Any>,
    private val propertyPath: List<String>,
    private val expected: String,
) : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean {
        // A null input passes null to getString. A non-null input that is not a PropertyContainer
        // throws ClassCastException.
        val actual = queries.getString((o as PropertyContainer?)?.valueAt(propertyPath))
        return actual == expected
    }
}
