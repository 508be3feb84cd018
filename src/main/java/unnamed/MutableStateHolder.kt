package unnamed

/**
 * State source that accepts dispatched elements and yields snapshot holders.
 */
interface MutableStateHolder<S> : StateSource<S> {
    fun dispatch(value: ElementContext.Element): ElementContext

    fun snapshot(): MutableStateHolder<S>
}
