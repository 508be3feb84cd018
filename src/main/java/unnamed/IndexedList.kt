/*
 * Lets an IndexedList expose a window of itself without copying: SubList maps each index onto the
 * source by adding a fixed offset.
 */
package unnamed

interface IndexedList<E> : List<E> {
    class SubList<E>(
        private val source: IndexedList<E>,
        private val offset: Int,
        toIndex: Int
    ) : AbstractList<E>(), IndexedList<E> {

        private var length: Int

        init {
            rangeCheck(offset, toIndex, source.size)
            // Length is set once here, so the view's size does not follow later changes to the
            // source's size.
            length = toIndex - offset
        }

        override val size: Int
            get() = length

        override fun get(index: Int): E {
            elementIndexCheck(index, length)
            // Example: a view with offset 2 maps get(0) to source[2].
            return source[index + offset]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            rangeCheck(fromIndex, toIndex, length)
            // Offsets add up against the original source, so nesting never stacks views:
            // subList(1, 3) of a view at offset 2 reads source indices 3 and 4.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }

    }
}
