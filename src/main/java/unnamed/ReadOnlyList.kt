/*
 * Exposes KeyedIndex entries as a List by forwarding each member it overrides to items. Results,
 * iterators and sublists all come straight from that list.
 */
package unnamed

class ReadOnlyList
    : List<ReadOnlyList.KeyedIndex> {
    // No member of this class adds to items, so its contents are whatever ArrayList2() yields.
    val items: List<KeyedIndex> = ArrayList2()

    override fun contains(element: KeyedIndex): Boolean {
        return this.items.contains(element)
    }

    override fun get(index: Int): KeyedIndex {
        return this.items.get(index)
    }

    override fun indexOf(element: KeyedIndex): Int {
        return this.items.indexOf(element)
    }

    override fun lastIndexOf(element: KeyedIndex): Int {
        return this.items.lastIndexOf(element)
    }

    override val size: Int
        get() = this.items.size

    override fun containsAll(elements: Collection<KeyedIndex>): Boolean {
        return this.items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return this.items.isEmpty()
    }

    override fun iterator(): Iterator<KeyedIndex> {
        return this.items.iterator()
    }

    override fun listIterator(): ListIterator<KeyedIndex> {
        return this.items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<KeyedIndex> {
        return this.items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<KeyedIndex> {
        return this.items.subList(fromIndex, toIndex)
    }

    // Pairs a position with a key. Nothing here checks that index matches the entry's place in
    // items.
    interface KeyedIndex {
        val index: Int

        val key: Any
    }
}
