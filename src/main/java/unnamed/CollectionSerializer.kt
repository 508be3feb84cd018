/*
 * Writes a collection as a structure of known element count, encoding each element through
 * elementSerializer, and reads elements back by handing each decoded value to insertElement on a
 * builder.
 */
package unnamed

abstract class CollectionSerializer<Element : Any?, Collection : Any, Builder : Any?>(
    @JvmField val elementSerializer: TypedSource<Element>
) : CollectionSerializer2<Element, Collection, Builder>() {
    abstract override val descriptor: StructureDescriptor

    override fun serialize(encoder: ValueWriter3, value: Collection) {
        val size = collectionSize(value)
        val desc = descriptor
        val output = encoder.insertNode(desc, size)
        val iterator = elementIterator(value)
        // The loop trusts collectionSize and calls iterator.next() exactly size times, so the
        // iterator must yield at least that many elements.
        for (index in 0 until size) output.encodeElement(descriptor,
            index,
            elementSerializer,
            iterator.next()
        )
        output.endStructure(desc)
    }

    final override fun readAllElements(
        decoder: RecordReader,
        builder: Builder,
        startIndex: Int,
        size: Int
    ) {
        // A negative size means the count is unknown, and this path needs it up front; e.g.
        // startIndex 3 with size 2 reads indices 3 and 4.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) readElement(
            decoder,
            startIndex + index,
            builder,
            checkIndex = false
        )
    }

    override fun readElement(decoder: RecordReader, index: Int, builder: Builder, checkIndex: Boolean) {
        insertElement(builder, index, decoder.getObjectOrDefault(descriptor, index, elementSerializer))
    }

    abstract fun insertElement(builder: Builder, index: Int, element: Element)
}
