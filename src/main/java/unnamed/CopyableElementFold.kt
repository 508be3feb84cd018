/*
 * Fold step that rebuilds a context: each MutableStateHolder is added as its snapshot(), and every
 * other element is added unchanged.
 */
package unnamed

object CopyableElementFold : Function2<ElementContext, ElementContext.Element, ElementContext> {
    override fun invoke(acc: ElementContext, element: ElementContext.Element): ElementContext {
        return if (element !is MutableStateHolder) acc.plus(element) else acc.plus(element.snapshot())
    }
}
