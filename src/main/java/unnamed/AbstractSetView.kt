/*
 * Backs a mutable set view with a SnapshotStateMap, so clearing, emptiness and size all come
 * straight from that map.
 */
package unnamed

public abstract class AbstractSetView<K : Any, V : Any, E : Any>(public val map: SnapshotStateMap<K, V>) : MutableSet<E> {
  override fun clear() {
    map.clear()
  }

  override fun isEmpty(): Boolean {
    return map.isEmpty()
  }

  final override val size: Int
    get() = map.size
}
