/*
 * A buffered flow that carries a suspending block, which its toString shows ahead of the buffer's
 * own description.
 */
package unnamed

import kotlin.coroutines.Continuation

open class BlockFlow<T>(
    private val block: Function2<SnapshotMutableList<in T>, Continuation<in Unit>, Any?>, context: ElementContext, capacity: Int, onBufferOverflow: OverflowStrategy
) : BufferedFlow<T>(context, capacity, onBufferOverflow) {
    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
