/*
 * Returns the pair's second element as a Set, and any other value, including null, makes the cast
 * throw.
 */
package unnamed

object SetSelectorFunction : Function1<Pair<*, *>, Set<*>> {
    override operator fun invoke(p1: Pair<*, *>): Set<*> {
        return p1.second as Set<*>
    }
}
