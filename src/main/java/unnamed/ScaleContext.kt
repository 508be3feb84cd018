/*
 * Context element whose scale reads a float state that starts at 1.
 */
package unnamed

class ScaleContext : ScaleElement {
    val scaleState = Coroutines.floatStateOf(1f)

    override val key: ElementContext.Key<*>
        get() = ScaleElement.Key
    override val scale: Float
        get() = scaleState.floatValue()

}
