/*
 * List iterator over a PersistentVector whose elements sit in a trie under root plus a tail array.
 * Positions below tailOffset are read through a LeafIterator, and later ones are read straight
 * from tail. index tracks the overall position. Each change made through the iterator goes to the
 * vector first, then size, modCount and the leaf iterator are resynced, so changes made elsewhere
 * surface as ConcurrentModificationException.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class PersistentVectorIterator<T>(val vector: PersistentVector<T>, index: Int) : ListIteratorBase<T>(index, vector.size) {
    /**
     * Covers only positions below tailOffset, and its size field holds tailOffset, which next and
     * previous subtract to index into tail.
     */
    var leafIterator: LeafIterator<out T>? = null
    var expectedModCount = vector.modCount
    /**
     * -1 means remove and set must throw: it starts so, and resetFromVector restores it after add
     * and remove.
     */
    var lastReturnedIndex = -1

    init {
        updateLeafIterator()
    }

    override fun add(element: T) {
        checkForComodification()

        vector.add(index, element)
        // Step past the new element, so next returns what followed it and previous returns the new
        // one.
        index++
        resetFromVector()
    }

    fun checkForComodification() {
        if (expectedModCount != vector.modCount) throw ConcurrentModificationException()
    }

    fun resetFromVector() {
        size = vector.size
        expectedModCount = vector.modCount
        lastReturnedIndex = -1
        updateLeafIterator()
    }

    fun updateLeafIterator() {
        val root = vector.root
        if (root == null) {
            leafIterator = null
            return
        }
        // Shift the iterator to before the tail
        val tailOffset = vector.tailOffset()
        // The trie holds nothing at or past tailOffset, so a tail position parks the leaf iterator
        // at its end; e.g. tailOffset 32 and index 40 give index2 32.
        val index2 = if (index > tailOffset) tailOffset else index
        // Each trie level takes 5 bits of shift; e.g. shift 10 gives height 3.
        val height = (vector.shift / 5) + 1
        val itr = leafIterator
        if (itr == null) {
            leafIterator = LeafIterator(root, index2, tailOffset, height)
        } else {
            itr.index = index2
            itr.size = tailOffset
            itr.height = height
            // Reuse the path array unless the trie has grown taller.
            if (itr.path.size < height) itr.path = Array(height) { null }
            itr.path[0] = root
            itr.isAtLeafEnd = index2 == tailOffset
            // At the end no element sits at index2, so the path is set on the trie's last element,
            // index2 - 1.
            itr.resetPath(index2 - (if (itr.isAtLeafEnd) 1 else 0), 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        ensureNext()

        lastReturnedIndex = index
        val l = leafIterator
        if (l == null) {
            // no leaf iterator, the tail is all that is left
            val tail = vector.tail
            val idx = index
            index++
            return tail[idx] as T
        }
        if (l.hasNext()) {
            index++
            return l.next()
        }
        // Leaf exhausted, so the position is in the tail, offset by l.size; e.g. index 33 with
        // tailOffset 32 reads tail[1].
        return vector.tail[index++ - l.size] as T
    }

    override fun previous(): T {
        checkForComodification()
        ensurePrevious()

        lastReturnedIndex = index - 1
        val l = leafIterator
        if (l == null) {
            // no leaf iterator, the tail is all that is left
            index--
            return vector.tail[index] as T
        }
        // Positions past tailOffset step back within the tail; at index == l.size the previous
        // element is the trie's last, so the leaf iterator supplies it.
        if (index > l.size) {
            // tail
            index--
            return vector.tail[index - l.size] as T
        }
        index--
        return l.previous()
    }

    override fun remove() {
        checkForComodification()
        if (lastReturnedIndex == -1) throw IllegalStateException()
        vector.removeAt(lastReturnedIndex)
        // After next the removed element was just before index, so index moves back to it; after
        // previous lastReturnedIndex equals index, so index stays.
        if (lastReturnedIndex < index)
            index = lastReturnedIndex
        resetFromVector()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastReturnedIndex == -1) throw IllegalStateException()
        vector.set(lastReturnedIndex, element)
        // Set leaves the size unchanged, so only modCount and the leaf path are refreshed, and
        // lastReturnedIndex stays valid for another set or remove.
        expectedModCount = vector.modCount
        updateLeafIterator()
    }
}
