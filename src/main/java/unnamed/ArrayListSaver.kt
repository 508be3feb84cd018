/*
 * Adapts ListSaverBase to ArrayList by mapping each hook onto an ArrayList call; the list built
 * while decoding is itself returned as the result.
 */
package unnamed

/**
 * Collection handling backed by an [ArrayList].
 */
internal class ArrayListSaver<T : Any>(element: TypedSource<T>) : ListSaverBase<ArrayList<T>, T>(element) {
    private val descriptor: SerialDescriptor = ArrayListDescriptor(element.descriptor())
    override fun descriptor(): SerialDescriptor {
        return descriptor
    }

    override fun empty(): ArrayList<T> {
        return arrayListOf()
    }

    override fun sizeOf(collection: ArrayList<T>): Int {
        return collection.size
    }

    override fun ensureCapacity(list: ArrayList<T>, capacity: Int) {
        list.ensureCapacity(capacity)
    }

    override fun toBuilder(collection: List<T>): ArrayList<T> {
        // A list that already is an ArrayList becomes the builder directly, with no copy; any
        // other List is copied into a new ArrayList.
        return collection as? ArrayList<T> ?: ArrayList(collection)
    }

    override fun toResult(builder: ArrayList<T>): ArrayList<T> {
        return builder
    }

    override fun insert(builder: ArrayList<T>, index: Int, value: T) {
        builder.add(index, value)
    }
}
