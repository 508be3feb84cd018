/*
 * Serializes sets through the CollectionSerializer builder protocol. Decoding starts from an empty
 * HashSet, inserts each element, and returns that builder as the result. An incoming HashSet is
 * reused as its own builder, while any other Set is copied first.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CollectionSerializer

internal class HashSetSerializer<E>(eSerializer: KSerializer<E>) : CollectionSerializer<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor =
        HashSetClassDesc(eSerializer.descriptor)

    override fun newBuilder(): HashSet<E> = HashSet()
    override fun HashSet<E>.builderSize(): Int = size

    override fun toBuilder(collection: Set<E>): HashSet<E> {
        return when (collection) {
            is HashSet -> collection
            else -> HashSet<E>(collection)
        }
    }

    override fun HashSet<E>.toResult(): HashSet<E> = this
    override fun checkCapacity(builder: HashSet<E>, size: Int) {}
    override fun insertElement(builder: HashSet<E>, index: Int, element: E) {
        // The index is ignored. A duplicate element is absorbed, so the set can end up smaller
        // than the encoded count.
        builder += element
    }
}
