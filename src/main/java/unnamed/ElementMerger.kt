/*
 * Merges one element into an accumulated ElementContext, dropping any element with the same key
 * and keeping the element under MessageData.Key at the outer end of the CombinedContext chain.
 */
package unnamed

internal object ElementMerger : Function2<ElementContext, ElementContext.Element, ElementContext> {
    override fun invoke(acc: ElementContext, element: ElementContext.Element): ElementContext {
        val plus = acc.minus(element.getKey())
        return if (plus == Storings) {
            element
        } else {
            val interceptor = plus[MessageData.Key]
            if (interceptor == null) {
                CombinedContext(plus, element)
            } else {
                val minusKey = plus.minus(MessageData.Key)
                // Example: an acc holding only the interceptor plus a new element gives
                // CombinedContext(element, interceptor).
                if (minusKey == Storings) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(minusKey, element), interceptor)
                }
            }
        }
    }

}
