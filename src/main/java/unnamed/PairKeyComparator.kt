/*
 * Orders KeyedPair elements by Int key; other elements or keys throw ClassCastException.
 */
package unnamed

class PairKeyComparator<T>(
    val comparator: Comparator<in Int>
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return comparator.compare((a as KeyedPair<*, *>).key as Int, (b as KeyedPair<*, *>).key as Int)
    }
}
