/*
 * True when the object's queried string equals the condition's value; a condition of any other
 * kind throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ValueMatcher2(
    private val queries: PropertyQueries<Any>,
    private val n: Query.PropertyCondition,
) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean =
        queries.getString(o) == (n as Query.PropertyCondition.ComparisonValue).value
}
