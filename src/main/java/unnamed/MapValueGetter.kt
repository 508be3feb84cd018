/*
 * Returns a pair's second element as a map; any other value makes the cast throw.
 */
package unnamed

object MapValueGetter : Function1<Pair, Map<*, *>> {
  override fun invoke(it: Pair): Map<*, *> {
    return it.second as Map<*, *>
  }
}
