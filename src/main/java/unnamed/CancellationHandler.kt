/*
 * Adapts a cancellation callback to a Throwable handler: the cause is ignored, and invokeOnCancel
 * receives the stored element and context.
 */
package unnamed

class CancellationHandler(
    val cancellationFun: (Any?) -> Unit,
    val element: Any?,
    val context: ElementContext
) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        cancellationFun.invokeOnCancel(element, context)
    }
}
