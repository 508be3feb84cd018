/*
 * Defines a collection of elements looked up by Key, in which each Element is itself a context
 * that holds only itself. ElementDefaults gives that single-element behaviour: fold applies the
 * operation once, get and minusKey compare the element's own key, and plus merges through fold.
 */
package unnamed

interface ElementContext {
    interface Element : ElementContext {
        fun getKey(): Key<*>

        override operator fun <E : Element> get(key: Key<E>): E?

        object ElementDefaults {
            fun <R> fold(element: Element, initial: R, operation: (R, Element) -> R): R {
                return operation(initial, element)
            }

            fun <E : Element> get(element: Element, key: Key<E>): E? {
                return if (element.getKey() != key) null else element as E
            }

            fun minusKey(element: Element, key: Key<*>): ElementContext {
                return if (element.getKey() == key) EmptyElementContext else element
            }

            fun plus(element: Element, context: ElementContext): ElementContext {
                // Adding the empty context returns the element unchanged; otherwise the other
                // context is folded into the element with ElementMerger.
                return if (context === EmptyElementContext) element else context.fold(element, ElementMerger)
            }
        }
    }

    interface Key<E : Element>

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    fun plus(context: ElementContext): ElementContext

    fun minus(key: Key<*>): ElementContext
}
