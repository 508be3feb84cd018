/*
 * Defers applying func to the captured item until invoke is called.
 */
package unnamed

class TransformSupplier(private val func: (Any?) -> String, private val item: Any?) : () -> String {
    override fun invoke(): String = func(item)
}
