/*
 * Fold step that turns true once any element is a MutableStateHolder and stays true afterwards.
 */
package unnamed

object CopyableCheckFold : Function2<Boolean, ElementContext.Element, Boolean> {
    override fun invoke(hasCopyable: Boolean, element: ElementContext.Element): Boolean {
        return hasCopyable || element is MutableStateHolder
    }
}
