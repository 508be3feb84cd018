/*
 * Supplier that returns the start-drag-immediately flag fixed at construction on every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class DragStartSupplier(private val startDragImmediately: Boolean) : Lambda<Boolean>(0),
    Function0<Boolean> {
    override fun invoke(): Boolean = startDragImmediately
}
