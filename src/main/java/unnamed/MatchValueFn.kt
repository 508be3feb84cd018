/*
 * Tests whether a value's string form, read through PropertyQueries.getString, equals the value of
 * an EqualValue comparison. The cast throws for any other Comparison subtype.
 */
package unnamed

class MatchValueFn(
    private val owner: PropertyQueries<Any>,
    private val n: QueryNode.Comparison
    ) : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            return PropertyQueries.getString(owner, value) == (n as QueryNode.Comparison.EqualValue).value
        }
    }
