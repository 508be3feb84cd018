/*
 * Consumer wrapper that forwards a value to its delegate only when the lifecycle check against
 * RESUMED passes; otherwise the value is dropped.
 */
package unnamed

import androidx.lifecycle.g

internal class LifecycleAwareObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: Consumer<Any?>
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (lifecycleOwner.lifecycle.b().a(g.b.RESUMED)) {
            delegate.accept(value)
        }
    }
}
