/*
 * Runs queued prefetch requests in the idle time of UI frames. schedule queues a request and posts
 * this object to the host view. run then composes and measures the oldest request until the next
 * step would miss the frame deadline. When work is left over, doFrame posts run again on the next
 * frame. Running averages of composition and measurement time decide whether a step still fits.
 * register must come before run does any work, and unregister removes both the posted runnable and
 * the frame callback.
 */
package unnamed

import android.os.Trace
import android.view.Choreographer
import android.view.Display
import android.view.View
import java.util.concurrent.TimeUnit

class FramePrefetchScheduler(
        @JvmField val prefetcher: CancelHandleFactory,
        @JvmField val subcomposer: SlotPrecomposer,
        @JvmField val itemProvider: ComposableCache,
        @JvmField val hostView: View
) : PrefetchRegistration, CancelHandleFactory.Factory, Runnable, Choreographer.FrameCallback {
    /**
     * Requests in arrival order. The head at index 0 is the one being worked on, and it is removed
     * only when it is canceled, out of range or fully measured.
     */
    @JvmField
    val requestQueue: MutableNodeVector<PrefetchRequest> = MutableNodeVector(arrayOfNulls<PrefetchRequest>(16), 0)
    @JvmField
    val choreographer: Choreographer = Choreographer.getInstance()

    /**
     * Smoothed nanoseconds spent measuring one request. A value of 0 means there is no sample yet,
     * so the first sample is taken as it is.
     */
    @JvmField
    var averageMeasureNanos = 0L

    @JvmField
    var averageCompositionNanos = 0L

    /**
     * Set by register and cleared by unregister. run and doFrame do no work while it is false.
     */
    @JvmField
    var isActive = false

    /**
     * Stays true while a run is posted or a frame callback is pending, so schedule posts at most
     * once until run clears it.
     */
    @JvmField
    var isScheduled = false

    init {
        // Computed once, by the first scheduler created, because the value is shared through the
        // companion.
        if (frameIntervalNanos == 0L) {
            val display: Display? = hostView.display
            var refreshRate = 60.0f

            if (!hostView.isInEditMode && display != null) {
                refreshRate = display.refreshRate

                // Rates under 30 Hz fall back to 60. For example, at 120 Hz the interval is 1e9 /
                // 120, about 8333333 ns.
                if (refreshRate < 30.0f)
                    refreshRate = 60.0f
            }

            frameIntervalNanos = (1000000000 / refreshRate).toLong()
        }
    }

    override fun register() {
        prefetcher.factory = this
        isActive = true
    }

    /**
     * Schedules a new prefetch request
     */
    override fun schedule(index: Int, constraints: Long): CancelHandleFactory.Cancellable2 {
        val prefetchRequest = PrefetchRequest(index, constraints)
        requestQueue.add(prefetchRequest)

        if (!isScheduled) {
            isScheduled = true
            hostView.post(this)
        }

        // The request itself serves as the cancel handle returned to the caller.
        return prefetchRequest
    }

    override fun unregister() {
        isActive = false
        prefetcher.factory = null
        hostView.removeCallbacks(this)
        choreographer.removeFrameCallback(this);
    }

    override fun onReset() {}

    /**
     * Runs on the frame after a skipped one and re-posts run, so the remaining work resumes in
     * that frame.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (isActive) {
            hostView.post(this)
        }
    }

    // Weights the new sample at a quarter against the running average.
    fun updateAverage(sample: Long, average: Long): Long {
        if (average == 0L)
            return sample

        // For example, a sample of 400 with an average of 800 gives 100 + 600 = 700. Integer
        // division drops the remainders.
        return sample / 4L + average / 4L * 3L
    }

    override fun run() {
        // windowVisibility 0 is View.VISIBLE. A hidden window or an empty queue ends this round
        // and clears isScheduled, so the next schedule call posts again.
        if (requestQueue.isEmpty() || !isScheduled || !isActive || hostView.windowVisibility != 0) {
            isScheduled = false
            return
        }

        val drawingTimeNanos = TimeUnit.MILLISECONDS.toNanos(hostView.getDrawingTime())
        // The time budget ends one frame interval after the current drawing time.
        val deadlineNanos = drawingTimeNanos + frameIntervalNanos

        var skipFrame = false

        while (requestQueue.isNotEmpty() && !skipFrame) {
            val request = this.requestQueue.content[0] as PrefetchRequest
            // The item list is read again for each request, so indices are checked against the
            // current item count.
            val items = itemProvider.itemsProvider.invoke()

            if (request.isCanceled || request.index < 0 || request.index >= items.itemCount) {
                this.requestQueue.removeAt(0)
                continue
            }

            // Each request takes two loop passes: composition first, then measurement on a later
            // iteration.
            if (request.precomposition == null) {
                Trace.beginSection("compose:lazylist:prefetch:compose")

                try {
                    val start = System.nanoTime()

                    // Wait for the next frame when the average work no longer fits before the deadline.
                    if (start <= deadlineNanos && start + averageCompositionNanos >= deadlineNanos) {
                        // If start is already past the deadline this test fails and the work runs
                        // anyway. Here the continue ends the loop because skipFrame is true, and
                        // the finally block still closes the trace section.
                        skipFrame = true
                        continue
                    }

                    val index = request.index
                    val contentProvider = items.getContentProvider(index)
                    val contentType = items.getContentType(index)
                    val content = itemProvider.getOrCreate(index, contentProvider, contentType)

                    request.precomposition = subcomposer.compose(contentProvider, content)
                    averageCompositionNanos = updateAverage(System.nanoTime() - start, averageCompositionNanos)
                    continue
                } finally {
                    Trace.endSection()
                }
            }

            Trace.beginSection("compose:lazylist:prefetch:measure")

            try {
                val start = System.nanoTime()

                // Same deadline test as for composition, using the measurement average.
                if (start <= deadlineNanos && start + averageMeasureNanos >= deadlineNanos) {
                    skipFrame = true
                    continue
                }

                val precomposition = request.precomposition!!
                val measuredElements = precomposition.placeablesCount

                var i = 0
                // Every placeable of the precomposition is measured with the request's
                // constraints.
                while (i < measuredElements) {
                    precomposition.compose(i, request.constraints)
                    i++
                }

                averageMeasureNanos = updateAverage(System.nanoTime() - start, averageMeasureNanos)
                requestQueue.removeAt(0)
                continue
            } finally {
                Trace.endSection()
            }
        }

        // Leftover work waits for a frame callback. isScheduled stays true, so schedule does not
        // post a second run.
        if (skipFrame) {
            choreographer.postFrameCallback(this)
        } else {
            isScheduled = false
        }
    }

    companion object {
        @JvmField
        var frameIntervalNanos: Long = 0
    }

    /**
     * A queued work item that is also its own cancel handle. Canceling disposes any precomposition
     * already made, and run drops a canceled request once it reaches the head.
     */
    class PrefetchRequest(@JvmField val index: Int, @JvmField val constraints: Long) : CancelHandleFactory.Cancellable2 {
        @JvmField
        var isCanceled = false

        @JvmField
        var precomposition: SlotPrecomposer.Precomposition? = null

        override fun cancel() {
            // Repeated cancel calls do nothing.
            if (!isCanceled) {
                isCanceled = true
                precomposition?.dispose()
                precomposition = null
            }
        }
    }
}
