/*
 * Tests whether the whole number read at path ps from a value is at least the threshold a.
 */
package unnamed

class ValueAtLeastFn(
    private val owner: PropertyQueries<Any>,
    private val ps: List<String>,
    private val a: Number
    ) : Function1<Any?, Boolean> {
        override fun invoke(value: Any?): Boolean {
            val v = PropertyQueries.getLongAt(owner, ps, value)
            return if (v != null) {
                // Both sides are truncated to Long, so a = 2.7 becomes 2 and a value of 2 passes.
                v.toLong() >= a.toLong()
            } else {
                // A missing value behaves like 0, so a = 5 fails and a = 0 passes.
                a.toLong() <= 0L
            }
        }
    }
