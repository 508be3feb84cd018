/*
 * Disposing reports the held value to the optional registry as a removal event, then clears the
 * handle; an empty handle is left alone.
 */
package unnamed

internal class DisposableHandle(
    val handle: p23<LongWrapper?>,
    private val registry: EventConsumer?
) : Disposable2 {
    override fun dispose() {
        val current = handle.value
        if (current != null) {
            val ku = ValueRemovedEvent(current)
            registry?.isEventConsumed(ku)
            handle.a(null)
        }
    }
}
