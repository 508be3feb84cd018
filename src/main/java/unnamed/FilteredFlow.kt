/*
 * Measures an entry through a source provider, passing on its value only when its key matches the
 * predicate's result for the context; both merger policies come straight from the constructor.
 */
package unnamed

class FilteredFlow(
    val equalityPolicy: Monoid<NodeData.Entry<Any?>>,
    val updatePolicy: NodeMonoid<NodeData.Entry<Any?>, Any?>,
    private val source: MonoidProvider<Any?, Any?>,
    private val predicate: (MeasureContext<Any?>) -> Any?
) : MonoidProvider<NodeData.Entry<Any?>, Any?> {
    override fun getMerger(): Monoid<NodeData.Entry<Any?>> = equalityPolicy

    override fun getNodeMonoid(): NodeMonoid<NodeData.Entry<Any?>, Any?> = updatePolicy

    override fun measure(context: MeasureContext<Any?>, item: Any?): MeasureResult<Any?> = let {

        val entry = item as NodeData.Entry<Any?>
        val key = entry.key
        // A null key never matches, even when the predicate returns null.
        val value = if (key != null && key == predicate(context)) {
            entry.value
        } else {
            source.getMerger().identity()
        }
        source.measure(context, value)
    }
}
