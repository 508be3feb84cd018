/*
 * Filter that reads the string at propertyPath and tests whether it contains sub, ignoring case. A
 * null sub or a null string yields false.
 */
package unnamed

class PropertyFilterLambda(
    private val sub: String?,
    private val propertyQueries: PropertyQueries<Any>,
    private val propertyPath: List<String>
) : Function1<StringMapper?, Boolean> {

    override fun invoke(o: StringMapper?): Boolean {
        return if (sub != null) (
                propertyQueries.getString(o?.parseStrings(propertyPath)))
                ?.contains(sub, ignoreCase = true) ?: false
        else false
    }
}
