package unnamed

/**
 * Base serializer class for collections that are read through a builder.
 */
public abstract class CollectionSerializer2<Element, Collection, Builder> :
    TypedSource<Collection?> {

    /**
     * Reads the collection from the given decoder into a new builder.
     */
    override fun deserialize(decoder: ValueSource): Collection? = readCollection(decoder, null)

    abstract fun toBuilder(collection: Collection?): Builder

    abstract fun createBuilder(): Builder

    abstract fun builderSize(builder: Builder): Int

    abstract fun allocateBuilder(builder: Builder, size: Int)

    abstract fun readElement(d: RecordReader, index: Int, builder: Builder, checkIndex: Boolean)

    abstract fun readAllElements(d: RecordReader, builder: Builder, startIndex: Int, size: Int)

    abstract fun toCollection(builder: Builder?): Collection?

    abstract fun collectionSize(collection: Collection?): Int

    abstract fun elementIterator(collection: Collection?): Iterator<Element>

    /**
     * Reads the collection from [decoder] into a new builder; [previous] is not used.
     * Elements are read one at a time until the reader returns -1, or all at once
     * when the reader reports a known size.
     */
    fun readCollection(decoder: ValueSource, previous: Collection?): Collection? {
        val builder = createBuilder()
        // Indices are offset so elements follow anything the new builder already holds.
        val startIndex = builderSize(builder)

        val d = decoder.getDescriptor(descriptor)
        // With a valid descriptor the size is known, so storage is allocated once and every
        // element is read in a single call.
        if (d.isValid) {
            val size = d.getSize(descriptor)
            allocateBuilder(builder, size)
            readAllElements(d, builder, startIndex, size)
        } else {
            while (true) {
                val index = d.getCount(descriptor)
                if (index == -1) break
                // The index read from the stream is shifted by startIndex before it is stored.
                readElement(d, index + startIndex, builder, true)
            }
        }

        // Runs on both paths before the result is built, but is skipped if reading throws.
        d.releaseRow(descriptor)
        return toCollection(builder)
    }

}
