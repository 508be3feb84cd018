package unnamed

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A [ViewTreeObserver.OnPreDrawListener] that will resume the [continuation] with
 * the [Size] of the [view] when it becomes available.
 */
private class ViewPreDrawListener(
    private val view: ViewSizeGetter<View>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {
    /** True if the continuation was resumed, false otherwise. */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = view.getSize()
        // A null size means no size is available yet, so the listener waits for the next pre-draw.
        if (size != null) {
            // The listener is removed once a size is known, so later draws do not query again.
            view.removeOnPreDrawListener(observer, this)
            // This guard resumes the continuation at most once, since resuming twice throws.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        // Always allow the draw to continue.
        return true
    }
}
