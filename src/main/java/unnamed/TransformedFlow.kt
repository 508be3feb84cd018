/*
 * Wraps a ListFlow: collect hands upstream a TransformingCollector built from the collector and
 * transform, while getItems returns upstream's items untouched.
 */
package unnamed

class TransformedFlow<T>(
    private val upstream: ListFlow<T>,
    private val transform: suspend ValueCollector<T>.() -> Unit
) : ListFlow<T> {
    override suspend fun collect(collector: ValueCollector<T>): Nothing {
        upstream.collect(TransformingCollector(collector, transform))
    }

    override fun getItems(): List<T> {
        return upstream.getItems()
    }
}
