/*
 * Emits each array element in index order; an empty array emits nothing.
 */
package unnamed

class ArrayFlow<T: Any?>(
        val items: Array<out T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (item in items) {
            collector.emit(item)
        }
    }
}
