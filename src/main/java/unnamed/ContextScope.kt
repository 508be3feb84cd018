/*
 * Wraps an ElementContext as a CoroutineScope whose coroutineContext returns it unchanged.
 */
package unnamed

internal class ContextScope(
    private val context: ElementContext,
) : CoroutineScope {
    override val coroutineContext: ElementContext get() = context

    override fun toString(): String = "CoroutineScope(coroutineContext=$context)"
}
