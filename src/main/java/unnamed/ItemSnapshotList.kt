package unnamed

/**
 * Read-only list of the loaded [items] surrounded by placeholders, which read as null.
 *
 * @param placeholdersBefore The number of placeholder items before the data set
 * @param placeholdersAfter The number of placeholder items after the data set
 * @param items The loaded data
 */
internal class ItemSnapshotList<T : Any>(
    private val placeholdersBefore: Int,
    private val placeholdersAfter: Int,
    private val items: List<T>
) : AbstractList<T?>() {
    /**
     * Example: 2 placeholders before, 3 items and 1 after give size 6.
     */
    override val size: Int get() = placeholdersBefore + items.size + placeholdersAfter

    /**
     * With that example, indices 0–1 and 5 are null and 2–4 map to items 0–2. Negative indices or
     * indices at or beyond size throw IndexOutOfBoundsException.
     */
    override fun get(index: Int): T? = when (index) {
        in 0 until placeholdersBefore -> null
        in placeholdersBefore until placeholdersBefore + items.size -> {
            items[index - placeholdersBefore]
        }
        in placeholdersBefore + items.size until size -> null
        else -> throw IndexOutOfBoundsException(
            "Illegal attempt to access index $index in ItemSnapshotList of size $size"
        )
    }
}
