package unnamed

import java.util.AbstractCollection

/**
 * Коллекция, размер которой вычисляет наследник в [computeSize].
 */
abstract class SizedCollection<E> : AbstractCollection<E>(), MutableCollection<E> {

    /**
     * Not cached, so computeSize runs on every size access.
     */
    override val size: Int get() = computeSize()

    abstract fun computeSize(): Int
}
