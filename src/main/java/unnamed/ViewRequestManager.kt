package unnamed

import android.os.Looper
import android.view.View
import coil.request.ViewTargetRequestDelegate

internal class ViewRequestManager(
    @JvmField val view: View
) : View.OnAttachStateChangeListener {

    /** The disposable handed out for the current request. */
    @JvmField
    var bitmaps: wx5? = null

    /** Job that is cancelled when a new disposable is created. */
    @JvmField
    var currentJob: e92? = null

    /** The request delegate for the current request. */
    @JvmField
    var currentRequest: ViewTargetRequestDelegate? = null

    /** Set when the view is attached again and the current request is restarted. */
    @JvmField
    var isRestart = false

    /**
     * Returns the disposable for [currentMeasure], reusing the current one while a restarted
     * request is running on the main thread.
     */
    @Synchronized
    fun spin(currentMeasure: qm0<out r12>): wx5 {
        val existing = bitmaps
        // Reuse happens once per restart and only on the main thread; clearing isRestart makes the
        // next call build a new disposable.
        if (existing != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            isRestart = false
            // The reused disposable is pointed at the new currentMeasure instead of being
            // replaced.
            existing.a_5 = currentMeasure
            return existing
        }

        // Cancel the pending job.
        val existingJob = currentJob
        if (existingJob != null) {
            existingJob.m(null)
        }
        currentJob = null

        // Create a new disposable.
        val newRequest = wx5(view, currentMeasure)
        bitmaps = newRequest
        return newRequest
    }

    /** Disposes the current request delegate and clears it. */
    fun disposeRequest(delegate: ViewTargetRequestDelegate?) {
        currentRequest?.d()
        currentRequest = null
    }

    /** Restarts the current request. */
    override fun onViewAttachedToWindow(v: View) {
        // With no held delegate there is nothing to restart. isRestart is set before re-enqueueing
        // so a spin during it reuses the disposable.
        val delegate = currentRequest ?: return
        isRestart = true
        delegate.a.a(delegate.a_5)
    }

    /** Disposes the current request. */
    override fun onViewDetachedFromWindow(v: View) {
        // currentRequest is kept, so a later attach can restart it.
        currentRequest?.d()
    }
}
