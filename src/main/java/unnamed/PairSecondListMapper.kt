/*
 * A function object that maps a pair to its second element, a list.
 */
package unnamed

object PairSecondListMapper : Function1<Pair<*, List<*>>, List<*>> {
    override fun invoke(it: Pair<*, List<*>>): List<*> {
        return it.second
    }
}
