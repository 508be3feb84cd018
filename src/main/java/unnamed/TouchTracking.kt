/*
 * Records touch releases with a tracker while still handing every event to the target view's
 * existing listener.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

internal class TouchTracking {

    internal class WeakTouchListener(
        private val tracker: TouchTracker,
        sourceView: View,
        targetView: View
    ) : View.OnTouchListener {

        /**
         * Views are held weakly. Once either is collected, recording stops but forwarding
         * continues.
         */
        private val sourceView: WeakReference<View> = WeakReference(sourceView)
        private val targetView: WeakReference<View> = WeakReference(targetView)
        /**
         * Captured once at construction, so later listener changes on the target are not seen.
         */
        private val delegate = TouchListeners.delegateOf(targetView)

        private var enabled: Boolean = true

        // Records the touch on release, then forwards the event to the listener the target view already had
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val source = sourceView.get()
            val target = targetView.get()
            if (source != null && target != null && motionEvent.action == MotionEvent.ACTION_UP) {
                TouchEvents.record(tracker, source, target)
            }

            // Without a delegate, the event is reported as not consumed.
            return delegate?.onTouch(view, motionEvent) ?: false
        }
    }

}
