/*
 * True when the queried string differs from expected; a null object always passes.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NotEqualPredicate2(
    private val queries: PropertyQueries<Any>,
    private val expected: String,
) : Lambda(1), Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean = o?.let { queries.getString(it) } != expected
}
