/*
 * A mutable list of items that passes every element operation to its backing items list. It also
 * carries an id, a list of listeners and an optional handler. The listener interfaces declare
 * change callbacks, and the progress variant adds current and max counts.
 */
package unnamed

import android.os.Handler
import java.util.AbstractList
import java.util.concurrent.atomic.AtomicInteger

class ItemList(items: Collection<Item>) : AbstractList<Item>() {
    constructor(vararg items: Item) : this(items.toList())

    /**
     * Copies the constructor collection, so later changes to the caller's collection do not affect
     * this list.
     */
    var items: MutableList<Item> = items.toMutableList()

    override val size: Int
        get() = items.size

    override fun get(index: Int): Item = items[index]

    override fun add(index: Int, element: Item) {
        items.add(index, element)
    }

    override fun add(element: Item): Boolean = items.add(element)

    override fun set(index: Int, element: Item): Item = items.set(index, element)

    override fun removeAt(index: Int): Item = items.removeAt(index)

    override fun clear() {
        items.clear()
    }

    /**
     * Each instance takes the next value of the shared atomic counter, so the first ItemList gets
     * the id "1" and later ones get higher numbers.
     */
    val id = idCounter.incrementAndGet().toString()

    var listeners: MutableList<Listener> = mutableListOf()

    var handler: Handler? = null

    interface Listener {
        fun onChanged(list: ItemList)
    }

    interface ProgressListener : Listener {
        fun onProgress(list: ItemList, current: Long, max: Long)
    }

    companion object {
        val idCounter = AtomicInteger()
    }
}
