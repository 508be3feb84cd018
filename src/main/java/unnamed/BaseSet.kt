/*
 * Defines set equality as same size plus containing every element of the other set, and hashes by
 * summing element hashes with null counting as zero.
 */
package unnamed

internal abstract class BaseSet<E>: BaseCollection<E>(), Set<E> {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        val set = other as? Set<*> ?: return false
        return if (size != set.size) false else (this as Set<*>).containsAll(set)
    }

    override fun hashCode(): Int {
        var h = 0
        val iter = iterator()
        while (iter.hasNext()) {
            h += iter.next()?.hashCode() ?: 0
        }
        return h
    }
}
