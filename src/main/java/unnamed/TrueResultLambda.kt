/*
 * A stateless singleton predicate that returns true for every ObserverScope.
 */
package unnamed

object TrueResultLambda: (ObserverScope) -> Boolean {
    override fun invoke(it: ObserverScope): Boolean {
        return true
    }
}
