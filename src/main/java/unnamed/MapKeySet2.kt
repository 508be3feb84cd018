/*
 * A live, mutable view of a MapBuilder's keys. Reads and removals go straight to the map, while
 * adding is rejected because a key alone carries no value.
 */
package unnamed

public class MapKeySet2<E>(private val map: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override fun iterator(): MutableIterator<E> {
        return MapBuilder.KeysItr(map)
    }

    override val size: Int
        get() = map.size

    override fun contains(elem: E): Boolean {
        return map.findKey(elem) >= 0
    }

    override fun add(elem: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(from: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun clear() {
        map.clear()
    }

    override fun remove(elem: E): Boolean {
        // A non-negative index means the key was found and removed.
        val i = map.removeKey(elem)
        if (i >= 0) {
            return true
        }
        return false
    }

    override fun retainAll(from: Collection<E>): Boolean {
        // The map is checked before the inherited bulk removal iterates and deletes anything.
        map.checkIsMutable()
        return super.retainAll(from)
    }

    override fun removeAll(from: Collection<E>): Boolean {
        map.checkIsMutable()
        return super.removeAll(from)
    }
}
