/*
 * Zero-argument function that returns ClampUtils.arrayIterator over the wrapped array on each
 * call.
 */
package unnamed

class ArrayLambda(private val withIndex: Array<*>) : () -> Any? {
    override fun invoke(): Any? {
        return ClampUtils.arrayIterator(withIndex)
    }
}
