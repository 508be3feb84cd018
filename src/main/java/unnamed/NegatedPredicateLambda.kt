/*
 * Wraps a predicate and returns the opposite of its answer.
 */
package unnamed

class NegatedPredicateLambda(private val f: (Any?) -> Boolean) : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean {
        return !f(o)
    }
}
